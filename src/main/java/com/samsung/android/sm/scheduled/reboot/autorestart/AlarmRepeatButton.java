/*
 * Shows seven day toggles in a row and turns the checked ones into a weekday bitmask for a
 * repeating schedule. initViews inflates the layout, labels each column starting from the locale's
 * first day of the week and attaches click dispatchers, so it must run before any method that
 * reads repeatButtons. Column i maps to the bit DAY_BITS[(firstDayOfWeek + i) % 7], with Sunday =
 * 0, both when a mask is built from the toggles and when it is applied back. The two touch methods
 * turn a drag across columns into performClick calls on each column passed, and share startIndex,
 * touchedDays, moveSelectedPosition and movingForward for the length of a gesture.
 */
package com.samsung.android.sm.scheduled.reboot.autorestart;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.text.SpannableString;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.samsung.android.lool.R;
import app.dialog.ClickDispatcher;
import app.log.LogUtil;
import com.samsung.android.sm.view.ThemeUtil;
import app.battery.usage.HashUtils;
import autoreset.AutoResetSettings;
import autoreset.AutoResetSettingsLoader;
import autoreset.DayColorResolver;
import autoreset.OnIntValueListener;
import autoreset.RepeatToggleAnimationUpdater;
import autoreset.RepeatToggleAnimatorListener;
import com.samsung.android.sm.common.visualeffect.interpolator.SineInOut60;
import com.samsung.android.util.SemLog;

import java.time.DayOfWeek;
import java.time.format.TextStyle;
import java.util.Calendar;
import java.util.Locale;
import java.util.Random;

public class AlarmRepeatButton extends RelativeLayout {
    /**
     * Static, so every instance shares it; null until initViews runs, and while null
     * setCheckDayWithAnimation leaves the toggles alone and getTextByCheckDay returns an empty
     * string.
     */
    public static SparseBooleanArray dayStates;
    public AlarmRepeatButtonToggle[] repeatButtons;
    public AnimatorSet animatorSet;
    public OnIntValueListener clickListener;
    /**
     * Checked flag per column, not per weekday; it feeds getTextByCheckDay.
     */
    public final boolean[] dayChecked = new boolean[7];
    /**
     * Gates the touch handlers and onDayToggled; setIsEnabled also enables or disables each
     * toggle.
     */
    public boolean enabled = false;
    /**
     * Direction of the last drag step, true for increasing column index; lets a later move tell a
     * reversal from a continuation.
     */
    public boolean movingForward;
    /**
     * Column toggled most recently during a drag.
     */
    public int moveSelectedPosition;
    /**
     * Locale's first day of the week with Sunday = 0, fixed when initViews runs.
     */
    public int startDay;
    /**
     * Column where the current gesture went down, or -1 once the gesture has moved off it or been
     * released on it.
     */
    public int startIndex = -1;
    /**
     * Columns already toggled in the current gesture, so a drag does not toggle the same column
     * twice; cleared on release.
     */
    public final boolean[] touchedDays = new boolean[7];
    /**
     * Normal, Saturday and Sunday text colors, passed to DayColorResolver to pick a color for each
     * column.
     */
    public final int[] textColorIds = {R.color.auto_restart_toggle_button_normal_text_color_theme, R.color.auto_restart_toggle_button_saturday_text_color_theme, R.color.auto_restart_toggle_button_sunday_text_color_theme};

    /**
     * Neither constructor builds the toggles; initViews has to be called before use.
     */
    public AlarmRepeatButton(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    /**
     * Click handler for a column; it does nothing while disabled. It animates the mark, rebuilds
     * the day mask from all seven toggles, reapplies it, and reports the whole mask, not just the
     * toggled day.
     */
    public static void onDayToggled(AlarmRepeatButton alarmRepeatButton, int column) {
        if (alarmRepeatButton.enabled) {
            if (alarmRepeatButton.repeatButtons[column].isChecked()) {
                LogUtil.logWithPrefix(column, "mRepeatBtn[buttonNumber].isChecked() - true, buttonNumber = ", "AlarmRepeatButton");
                alarmRepeatButton.animateSelectionMark(column, true);
            } else {
                LogUtil.logWithPrefix(column, "mRepeatBtn[buttonNumber].isChecked() - false, buttonNumber = ", "AlarmRepeatButton");
                alarmRepeatButton.animateSelectionMark(column, false);
            }
            // Side effects only; the created objects are discarded.
            Context context = alarmRepeatButton.getContext();
            context.getSharedPreferences("pref_sm_security", Context.MODE_PRIVATE).edit();
            context.getContentResolver();
            new Random();
            context.getSharedPreferences("pref_sm_security", Context.MODE_PRIVATE).edit();
            context.getContentResolver();
            new Random();
            new AutoResetSettingsLoader(context);
            new Random();
            AlarmRepeatButtonToggle[] alarmRepeatButtonToggleArr = alarmRepeatButton.repeatButtons;
            // Calendar numbers Sunday as 1, so subtracting 1 gives the Sunday = 0 index used by
            // DAY_BITS and the label arrays.
            int firstDayOfWeek = Calendar.getInstance().getFirstDayOfWeek() - 1;
            int dayMask = 0;
            // Example: with Monday first, firstDayOfWeek is 1, so column 0 adds DAY_BITS[1] and
            // column 6 adds DAY_BITS[0].
            for (int i = 0; i < 7; i++) {
                if (alarmRepeatButtonToggleArr[i].isChecked()) {
                    dayMask = AutoResetSettings.DAY_BITS[(firstDayOfWeek + i) % 7] | dayMask;
                }
            }
            LogUtil.logWithPrefix(dayMask, "getCheckDay : ", "AutoRebootAlarm");
            // Reapplying the new mask brings dayChecked and dayStates in line with the toggles
            // before the listener is told.
            alarmRepeatButton.setCheckDayWithAnimation(dayMask);
            OnIntValueListener onIntValueListener = alarmRepeatButton.clickListener;
            if (onIntValueListener != null) {
                onIntValueListener.onValueChanged(dayMask);
            } else {
                SemLog.e("AlarmRepeatButton", "mAlarmRepeatClickListener is null. not able to click alarmRepeat button.");
            }
        }
    }

    /**
     * Turns a day mask into per-column checked flags and toggle states; it starts no animation
     * itself.
     */
    private void setCheckDayWithAnimation(int dayMask) {
        boolean checked;
        // Side effects only; the created objects are discarded.
        Context context = getContext();
        context.getSharedPreferences("pref_sm_security", Context.MODE_PRIVATE).edit();
        context.getContentResolver();
        new Random();
        context.getSharedPreferences("pref_sm_security", Context.MODE_PRIVATE).edit();
        context.getContentResolver();
        new Random();
        new AutoResetSettingsLoader(context);
        new Random();
        int firstDayOfWeek = Calendar.getInstance().getFirstDayOfWeek() - 1;
        for (int column = 0; column < 7; column++) {
            int dayBits = AutoResetSettings.DAY_BITS[(firstDayOfWeek + column) % 7];
            // A column counts as checked only when every bit of its DAY_BITS entry is set in the
            // mask.
            if ((dayMask & dayBits) == dayBits) {
                checked = true;
            } else {
                checked = false;
            }
            this.dayChecked[column] = checked;
        }
        // dayChecked is updated in any case, but the toggles and dayStates change only after
        // initViews has created dayStates.
        if (dayStates != null) {
            for (int column = 0; column < 7; column++) {
                if (this.dayChecked[column]) {
                    dayStates.put(column, true);
                    this.repeatButtons[column].setChecked(true);
                } else {
                    dayStates.put(column, false);
                    this.repeatButtons[column].setChecked(false);
                }
            }
        }
    }

    /**
     * Checked text uses the select color and unchecked text the given day color. A negative state
     * means the state must be absent. The first matching entry wins, so order matters.
     */
    public final ColorStateList createTextColorList(int dayColorId) {
        return new ColorStateList(new int[][]{new int[]{android.R.attr.state_checked}, new int[]{-android.R.attr.state_checked}, new int[]{android.R.attr.state_checked, -android.R.attr.state_enabled}, new int[]{-android.R.attr.state_checked, -android.R.attr.state_enabled}}, new int[]{getContext().getColor(R.color.auto_restart_repeat_toggle_btn_text_color_select_theme), getContext().getColor(dayColorId), getContext().getColor(R.color.auto_restart_repeat_toggle_btn_text_color_select_theme), getContext().getColor(dayColorId)});
    }

    /**
     * Inflates the toggles into this view and resets them to unchecked; clearViews undoes it.
     */
    public final void initViews() {
        ((LayoutInflater) getContext().getSystemService("layout_inflater")).inflate(R.layout.auto_reset_day_repeat_button_layout, this, true);
        // The ids repeat_0 to repeat_6 are stepped through with buttonId++, so they must be
        // consecutive resource ids.
        int buttonId = R.id.repeat_0;
        this.repeatButtons = new AlarmRepeatButtonToggle[7];
        int listenerColumn = 0;
        for (int column = 0; column < 7; column++) {
            this.repeatButtons[column] = (AlarmRepeatButtonToggle) findViewById(buttonId);
            this.repeatButtons[column].setTag(Integer.valueOf(column));
            this.repeatButtons[column].setChecked(false);
            buttonId++;
            this.dayChecked[column] = false;
        }
        this.startDay = Calendar.getInstance().getFirstDayOfWeek() - 1;
        SemLog.i("AlarmRepeatButton", "mStartDay : " + this.startDay);
        int[] shortDayNames = {R.string.sun1, R.string.mon1, R.string.tue1, R.string.wed1, R.string.thu1, R.string.fri1, R.string.sat1};
        int[] dayNames = {R.string.sunday, R.string.monday, R.string.tuesday, R.string.wednesday, R.string.thursday, R.string.friday, R.string.saturday};
        // Colors come back indexed by column, so they are already shifted by startDay.
        int[] dayColorIds = DayColorResolver.resolve(getContext(), this.startDay, this.textColorIds);
        for (int column = 0; column < 7; column++) {
            // Weekday shown in this column, with Sunday = 0, matching the label arrays above.
            int weekday = (this.startDay + column) % 7;
            String shortDayName = getResources().getString(shortDayNames[weekday]);
            try {
                SpannableString spannableString = new SpannableString(shortDayName);
                this.repeatButtons[column].setTextColor(createTextColorList(dayColorIds[column]));
                this.repeatButtons[column].setTextOn(spannableString);
                this.repeatButtons[column].setTextOff(spannableString);
                this.repeatButtons[column].setText(spannableString);
                this.repeatButtons[column].setContentDescription(getResources().getString(dayNames[weekday]));
            } catch (NoSuchMethodError unused) {
            }
        }
        while (listenerColumn < 7) {
            // Each toggle gets a dispatcher holding its own column index and this view.
            this.repeatButtons[listenerColumn].setOnClickListener(new ClickDispatcher(listenerColumn, 2, this));
            listenerColumn++;
        }
        // A new map on each call replaces the one shared by all instances.
        dayStates = new SparseBooleanArray();
    }

    /**
     * Stops any selection animation and drops the toggles; repeatButtons holds nulls afterwards
     * until initViews runs again.
     */
    public final void clearViews() {
        Animator animator = this.animatorSet;
        if (animator != null) {
            // Listeners are removed before cancel so no end callback runs on the cancelled set.
            animator.removeAllListeners();
            this.animatorSet.cancel();
            this.animatorSet = null;
        }
        for (int column = 0; column < 7; column++) {
            this.repeatButtons[column] = null;
        }
        removeAllViews();
    }

    /**
     * Showing runs 0 to 1 over 300 ms and hiding 1 to 0 over 200 ms; two animators with the same
     * range and curve run together, told apart by the index 0 or 1 passed to their updaters, and
     * only the first carries the end listener. A running earlier set is not cancelled; the field
     * just points to the new one.
     */
    public final void animateSelectionMark(int column, boolean show) {
        SemLog.d("AlarmRepeatButton", "setSelectionMarkAnimator = " + column + " , isShowAnim = " + show);
        float fromValue = 0.0f;
        float toValue = 1.0f;
        int durationMs;
        if (!show) {
            durationMs = 200;
            toValue = 0.0f;
            fromValue = 1.0f;
        } else {
            durationMs = 300;
        }
        Animator[] animators = new Animator[2];
        ValueAnimator firstAnimator = ValueAnimator.ofFloat(fromValue, toValue);
        animators[0] = firstAnimator;
        long duration = durationMs;
        firstAnimator.setDuration(duration);
        firstAnimator.setInterpolator(new SineInOut60());
        firstAnimator.addUpdateListener(new RepeatToggleAnimationUpdater(this, column, show, 0));
        firstAnimator.addListener(new RepeatToggleAnimatorListener(this, column, fromValue, toValue));
        ValueAnimator secondAnimator = ValueAnimator.ofFloat(fromValue, toValue);
        animators[1] = secondAnimator;
        secondAnimator.setDuration(duration);
        secondAnimator.setInterpolator(new SineInOut60());
        secondAnimator.addUpdateListener(new RepeatToggleAnimationUpdater(this, column, show, 1));
        this.animatorSet = new AnimatorSet();
        this.animatorSet.playTogether(animators);
        this.animatorSet.start();
    }

    /**
     * Lists the checked days in column order as short names in the default locale, each followed
     * by the comma string and a space.
     */
    public String getTextByCheckDay() {
        StringBuilder sb = new StringBuilder();
        Locale locale = Locale.getDefault();
        if (dayStates != null) {
            for (int column = 0; column < 7; column++) {
                if (this.dayChecked[column]) {
                    int weekday = (this.startDay + column) % 7;
                    // java.time numbers Monday as 1 and Sunday as 7, so the Sunday = 0 index is
                    // turned into 7 and the others are used as they are.
                    if (weekday == 0) {
                        sb.append(DayOfWeek.of(7).getDisplayName(TextStyle.SHORT, locale));
                    } else {
                        sb.append(DayOfWeek.of(weekday).getDisplayName(TextStyle.SHORT, locale));
                    }
                    sb.append(getResources().getString(R.string.auto_care_comma) + " ");
                }
            }
        }
        return sb.toString();
    }

    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        ((LinearLayout.LayoutParams) getLayoutParams()).height = getResources().getDimensionPixelSize(R.dimen.auto_restart_repeat_layout_height);
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        if (this.enabled) {
            int actionMasked = motionEvent.getActionMasked();
            // Integer column width; example: width 700 and x 250 gives 250 / 100 = column 2, or 4
            // in right-to-left. A width under 7 pixels makes the divisor 0 and throws
            // ArithmeticException.
            int touchIndex = ((int) motionEvent.getX()) / (getWidth() / 7);
            // Mirror the touched column for right-to-left layouts
            if (ThemeUtil.isRtl()) {
                touchIndex = 6 - touchIndex;
                if (touchIndex <= 0) {
                    touchIndex = 0;
                }
            }
            // A touch past the right edge gives 7, so the index is clamped into 0 to 6.
            if (touchIndex >= 7) {
                touchIndex = 6;
            } else if (touchIndex < 0) {
                touchIndex = 0;
            }
            SemLog.d("AlarmRepeatButton", HashUtils.buildLabeledString(actionMasked, touchIndex, "onInterceptTouchEvent~! action = ", ",  touchIndex = ", " ,  mStartIndex = ").append(this.startIndex).toString());
            boolean[] touched = this.touchedDays;
            // Down records the start column and returns false so the toggle under the finger still
            // gets the press.
            if (actionMasked != MotionEvent.ACTION_DOWN) {
                if (actionMasked != MotionEvent.ACTION_UP) {
                    if (actionMasked != MotionEvent.ACTION_MOVE) {
                        return false;
                    }
                    // Moving to another column passes this event to onTouchEvent at once;
                    // returning true below then sends the rest of the gesture there.
                    if (this.startIndex != touchIndex) {
                        onTouchEvent(motionEvent);
                    }
                    if (this.startIndex == touchIndex) {
                        return false;
                    }
                } else if (this.startIndex == touchIndex) {
                    this.startIndex = -1;
                    for (int i = 0; i < 7; i++) {
                        touched[i] = false;
                    }
                    return false;
                }
                return true;
            }
            this.startIndex = touchIndex;
            touched[touchIndex] = true;
            return false;
        }
        return false;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        if (!this.enabled) {
            return false;
        }
        int x = (int) motionEvent.getX();
        int actionMasked = motionEvent.getActionMasked();
        int touchIndex = x / (getWidth() / 7);
        // Mirror the touched column for right-to-left layouts
        if (ThemeUtil.isRtl()) {
            touchIndex = 6 - touchIndex;
            if (touchIndex <= 0) {
                touchIndex = 0;
            }
        }
        if (touchIndex >= 7) {
            touchIndex = 6;
        } else if (touchIndex < 0) {
            touchIndex = 0;
        }
        SemLog.d("AlarmRepeatButton", "onTouchEvent!!  action = " + actionMasked + " , touchIndex = " + touchIndex);
        boolean[] touched = this.touchedDays;
        if (actionMasked != MotionEvent.ACTION_UP) {
            if (actionMasked == MotionEvent.ACTION_MOVE) {
                // First move off the start column: the start column is toggled, because its own
                // click will not fire after interception, and so are all the columns in between;
                // the target column is toggled below.
                int startColumn = this.startIndex;
                if (startColumn != -1 && startColumn != touchIndex) {
                    this.repeatButtons[startColumn].performClick();
                    int fromColumn = this.startIndex;
                    touched[fromColumn] = false;
                    this.moveSelectedPosition = fromColumn;
                    // Example: down on 1 and move to 3 clicks 1 and 2 here, then 3 below, leaving
                    // moveSelectedPosition 3 and movingForward true.
                    if (fromColumn < touchIndex) {
                        for (int column = fromColumn + 1; column < touchIndex; column++) {
                            this.repeatButtons[column].performClick();
                        }
                        this.movingForward = true;
                    } else {
                        this.movingForward = false;
                        for (int column = fromColumn - 1; column > touchIndex; column--) {
                            this.repeatButtons[column].performClick();
                        }
                    }
                    this.startIndex = -1;
                } else {
                    // Later moves: turning back clicks the last column again, which undoes it,
                    // while going on in the same direction clicks any skipped columns, but only
                    // from the inner columns 1 to 5.
                    int lastColumn = this.moveSelectedPosition;
                    if (lastColumn != -1 && lastColumn != touchIndex && touched[lastColumn]) {
                        if (lastColumn < touchIndex) {
                            if (!this.movingForward) {
                                this.repeatButtons[lastColumn].performClick();
                            } else if (lastColumn < 6 && lastColumn > 0) {
                                for (int column = lastColumn + 1; column < touchIndex; column++) {
                                    this.repeatButtons[column].performClick();
                                }
                            }
                            this.movingForward = true;
                        } else {
                            if (this.movingForward) {
                                this.repeatButtons[lastColumn].performClick();
                            } else if (lastColumn < 6 && lastColumn > 0) {
                                for (int column = lastColumn - 1; column > touchIndex; column--) {
                                    this.repeatButtons[column].performClick();
                                }
                            }
                            this.movingForward = false;
                        }
                        // The last column may be toggled again if the finger comes back to it.
                        touched[this.moveSelectedPosition] = false;
                    }
                }
                SemLog.d("AlarmRepeatButton", "onTouchEvent() - State[touchIndex] = " + touched[touchIndex] + " ,  mMoveSelectedPosition = " + this.moveSelectedPosition + " , touchIndex = " + touchIndex);
                // Toggles each column once on entry and makes it the new reference point for the
                // next move.
                if (!touched[touchIndex]) {
                    touched[touchIndex] = true;
                    this.repeatButtons[touchIndex].performClick();
                    this.moveSelectedPosition = touchIndex;
                    return true;
                }
            }
        } else {
            // Release toggles the column under the finger only if the gesture has not toggled it
            // yet, then clears the flags for the next gesture.
            if (!touched[touchIndex]) {
                this.repeatButtons[touchIndex].performClick();
            }
            for (int i = 0; i < 7; i++) {
                touched[i] = false;
            }
        }
        return true;
    }

    /**
     * Changes only the toggles; dayChecked and dayStates keep their values and no listener is
     * called.
     */
    public void setAllRepeatBtn(boolean checked) {
        for (int column = 0; column < 7; column++) {
            this.repeatButtons[column].setChecked(checked);
        }
    }

    /** Checks or clears the day in the given column, without calling the click listener. */
    public void setDayChecked(int column, boolean checked) {
        this.dayChecked[column] = checked;
        this.repeatButtons[column].setChecked(checked);
    }

    /**
     * Sets the state from outside without notifying the click listener.
     */
    public void setCheckDay(int dayMask) {
        LogUtil.logWithPrefix(dayMask, "setCheckDay : ", "AlarmRepeatButton");
        setCheckDayWithAnimation(dayMask);
    }

    /**
     * The flag also decides whether touches and clicks are handled at all.
     */
    public void setIsEnabled(boolean enabled) {
        this.enabled = enabled;
        for (int column = 0; column < 7; column++) {
            this.repeatButtons[column].setEnabled(enabled);
        }
    }

    /**
     * onDayToggled passes the whole day mask to this listener; without one it only logs an error.
     */
    public void setOnAlarmRepeatClickListener(OnIntValueListener onIntValueListener) {
        this.clickListener = onIntValueListener;
    }

    public AlarmRepeatButton(Context context) {
        super(context);
    }
}
