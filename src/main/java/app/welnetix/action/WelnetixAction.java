package app.welnetix.action;

/** The actions the Welnetix API methods map to: the screen layout, the user guide and its state update. */
public enum WelnetixAction {
    SCREEN_LAYOUT,
    USER_GUIDE,
    UPDATE_USER_GUIDE_STATE
}
