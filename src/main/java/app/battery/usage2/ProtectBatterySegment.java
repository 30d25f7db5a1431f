package app.battery.usage2;

/**
 * Stores x-axis pixel range of continuous protect battery draw area.
 */
public final class ProtectBatterySegment {
    public float left;
    public float right;
    /**
     * width and value are x values in data units; left and right are pixels.
     */
    public float width;
    public float value;
}
