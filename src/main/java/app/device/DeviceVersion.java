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
}
