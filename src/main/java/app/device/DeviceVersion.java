package app.device;

import app.preview.DeviceInfo;

/**
 * Version numbers of this device.
 */
public final class DeviceVersion {
    private DeviceVersion() {
    }

    /** The platform version property, as DeviceInfo reads it. */
    public static int getOneUiVersion() {
        return DeviceInfo.INSTANCE.getOneUiVersion();
    }

    public static int getVersion() {
        return getOneUiVersion();
    }

    public static int getVersionCode() {
        return getOneUiVersion();
    }

    /** The Android SDK level. */
    public static int getSdkVersion() {
        return android.os.Build.VERSION.SDK_INT;
    }
}
