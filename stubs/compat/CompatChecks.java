// Stand-in for the window extensions' validity checks (androidx.window's safe extension provider) under the name
// this code calls. The window extensions library is absent here, as on a device without it: every check is false.
package compat;

public final class CompatChecks {
    private CompatChecks() {
    }

    public static boolean isWindowExtensionsValid() {
        return false;
    }

    public static boolean isLayoutComponentValid() {
        return false;
    }

    public static boolean isFoldingFeatureValid() {
        return false;
    }

    public static boolean isLayoutInfoListenerValid() {
        return false;
    }

    public static boolean isAddListenerValid() {
        return false;
    }

    public static boolean isRemoveListenerValid() {
        return false;
    }

    public static boolean isConsumerValid() {
        return false;
    }

    public static boolean isContextListenerValid() {
        return false;
    }

    public static boolean isBoundsValid() {
        return false;
    }
}
