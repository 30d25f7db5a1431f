// Stand-in for the phone platform's UiModeManager desktop-mode broadcast actions.
package com.samsung.android.compat;

public final class SemUiModeManager {
    private SemUiModeManager() {}

    public static final String SEM_ACTION_ENTER_DESKTOP_MODE = "android.app.action.ENTER_DESKTOP_MODE";
    public static final String SEM_ACTION_EXIT_DESKTOP_MODE = "android.app.action.EXIT_DESKTOP_MODE";
    public static final String SEM_ACTION_ENTER_KNOX_DESKTOP_MODE = "android.app.action.ENTER_KNOX_DESKTOP_MODE";
    public static final String SEM_ACTION_EXIT_KNOX_DESKTOP_MODE = "android.app.action.EXIT_KNOX_DESKTOP_MODE";
}
