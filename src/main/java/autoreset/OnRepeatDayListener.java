package autoreset;

/**
 * Callback for a changed repeat-day value.
 */
public interface OnRepeatDayListener {
    void onValueChanged(int value);
}
