// Stand-in for the phone platform's desktop-mode manager: the state is kept in memory (disabled).
package com.samsung.android.desktopmode;

public class SemDesktopModeManager {
    private SemDesktopModeState state = new SemDesktopModeState(SemDesktopModeState.DISABLED, SemDesktopModeState.DISPLAY_TYPE_UNDEFINED);

    public synchronized SemDesktopModeState getDesktopModeState() { return state; }

    public synchronized void setDesktopModeState(SemDesktopModeState state) { this.state = state; }
}
