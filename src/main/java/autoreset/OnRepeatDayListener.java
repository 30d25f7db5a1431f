package autoreset;

/**
 * Callback for a changed repeat-day value: the repeat button's integer value listener.
 */
public interface OnRepeatDayListener extends OnIntValueListener {
    @Override
    void onValueChanged(int value);
}
