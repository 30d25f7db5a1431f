// Stand-in for the phone platform's desktop-mode state.
package com.samsung.android.desktopmode;

public class SemDesktopModeState {
    public static final int DISABLED = 1;
    public static final int ENABLED = 4;

    /** Display type while no desktop display is in use. */
    public static final int DISPLAY_TYPE_UNDEFINED = -1;

    private final int enabled;
    private final int displayType;

    public SemDesktopModeState(int enabled, int displayType) {
        this.enabled = enabled;
        this.displayType = displayType;
    }

    public int getEnabled() { return enabled; }
    public int getDisplayType() { return displayType; }
}
