package scoreboard;

/**
 * Where the score board was opened from; the code is what the launch event reports.
 */
public enum LaunchSource {
    ELSE(0),
    SETTING(1),
    APP_ICON(2),
    WIDGET(3),
    NAVI_UP(4),
    WELNETIX(5),
    SETTING_SEARCH(6),
    NOTIFICATION(7);

    public final int code;

    LaunchSource(int code) {
        this.code = code;
    }
}
