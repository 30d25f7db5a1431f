package policy;

import java.util.Objects;

/** Package name and uid, the key of the cached restriction entries. */
public final class AppKey {
    public final String packageName;
    public final int uid;

    public AppKey(String packageName, int uid) {
        this.packageName = packageName;
        this.uid = uid;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof AppKey)) return false;
        AppKey other = (AppKey) o;
        return uid == other.uid && Objects.equals(packageName, other.packageName);
    }

    @Override
    public int hashCode() {
        return Objects.hash(packageName, uid);
    }
}
