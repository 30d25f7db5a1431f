package base.sm.lib.core.system;

/** The flags of volume changes the app makes on its own: no volume panel, no sound. */
public final class VolumeFlagUtil {
    private VolumeFlagUtil() {
    }

    public static int getVolumeChangeFlags() {
        return 0;
    }
}
