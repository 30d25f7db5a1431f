// Stand-in for AndroidX WorkManager NetworkState as called under the name FloatingNavSpacingBase: one snapshot of
// the active network (connected, validated, metered, not roaming), equal when all four match.
package app.solmetor;

public final class FloatingNavSpacingBase {
    public final boolean isConnected;
    public final boolean isValidated;
    public final boolean isMetered;
    public final boolean isNotRoaming;

    public FloatingNavSpacingBase(boolean isConnected, boolean isValidated, boolean isMetered, boolean isNotRoaming) {
        this.isConnected = isConnected;
        this.isValidated = isValidated;
        this.isMetered = isMetered;
        this.isNotRoaming = isNotRoaming;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof FloatingNavSpacingBase)) {
            return false;
        }
        FloatingNavSpacingBase o = (FloatingNavSpacingBase) other;
        return isConnected == o.isConnected && isValidated == o.isValidated && isMetered == o.isMetered
                && isNotRoaming == o.isNotRoaming;
    }

    @Override
    public int hashCode() {
        return ((Boolean.hashCode(isConnected) * 31 + Boolean.hashCode(isValidated)) * 31
                + Boolean.hashCode(isMetered)) * 31 + Boolean.hashCode(isNotRoaming);
    }

    @Override
    public String toString() {
        return "NetworkState(isConnected=" + isConnected + ", isValidated=" + isValidated + ", isMetered="
                + isMetered + ", isNotRoaming=" + isNotRoaming + ")";
    }
}
