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

/**
 * Row of seven day toggles ordered from the locale's first day of week. Plain taps work, and a
 * drag across the row toggles each column it passes exactly once.
 */
public class AlarmRepeatButton extends RelativeLayout {
    /**
     * Static, so every instance shares it. It is created at the end of initViews. Until then
     * setCheckDay leaves the buttons alone and getTextByCheckDay returns an empty string.
     */
    public static SparseBooleanArray dayStates;
    public AlarmRepeatButtonToggle[] repeatButtons;
    public AnimatorSet animatorSet;
    public OnIntValueListener clickListener;
    /**
     * Indexed by column, not weekday; column i is weekday (startDay + i) % 7.
     */
    public final boolean[] dayChecked = new boolean[7];
    public boolean enabled = false;
    public boolean movingForward;
    public int moveSelectedPosition;
    public int startDay;
    /**
     * -1 means no touch-down column is pending.
     */
    public int startIndex = -1;
    public final boolean[] touchedDays = new boolean[7];
    /**
     * Normal, Saturday and Sunday text colors, handed to DayColorResolver to pick one per column.
     */
    public final int[] textColorIds = {R.color.auto_restart_toggle_button_normal_text_color_theme, R.color.auto_restart_toggle_button_saturday_text_color_theme, R.color.auto_restart_toggle_button_sunday_text_color_theme};

    public AlarmRepeatButton(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    /**
     * Click handler for column i10; it does nothing while disabled. It animates the mark, rebuilds
     * the day mask from all seven toggles, reapplies it, and reports the whole mask, not just the
     * toggled day.
     */
    public static void onDayToggled(AlarmRepeatButton alarmRepeatButton, int i10) {
        if (alarmRepeatButton.enabled) {
            if (alarmRepeatButton.repeatButtons[i10].isChecked()) {
                LogUtil.logWithPrefix(i10, "mRepeatBtn[buttonNumber].isChecked() - true, buttonNumber = ", "AlarmRepeatButton");
                alarmRepeatButton.animateSelectionMark(i10, true);
            } else {
                LogUtil.logWithPrefix(i10, "mRepeatBtn[buttonNumber].isChecked() - false, buttonNumber = ", "AlarmRepeatButton");
                alarmRepeatButton.animateSelectionMark(i10, false);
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
            // Calendar numbers days from Sunday = 1 to Saturday = 7, so this gives 0 to 6 with
            // Sunday = 0. With Monday first (1), column 6 maps to (1 + 6) % 7 = 0, Sunday.
            int firstDayOfWeek = Calendar.getInstance().getFirstDayOfWeek() - 1;
            int i11 = 0;
            for (int i12 = 0; i12 < 7; i12++) {
                if (alarmRepeatButtonToggleArr[i12].isChecked()) {
                    // DAY_BITS is indexed by that weekday number, in the same order as the day
                    // labels in initViews.
                    i11 = AutoResetSettings.DAY_BITS[(firstDayOfWeek + i12) % 7] | i11;
                }
            }
            LogUtil.logWithPrefix(i11, "getCheckDay : ", "AutoRebootAlarm");
            alarmRepeatButton.setCheckDayWithAnimation(i11);
            OnIntValueListener onIntValueListener = alarmRepeatButton.clickListener;
            if (onIntValueListener != null) {
                // Without a listener the toggle still changes, but the new mask is not passed on.
                onIntValueListener.onValueChanged(i11);
            } else {
                SemLog.e("AlarmRepeatButton", "mAlarmRepeatClickListener is null. not able to click alarmRepeat button.");
            }
        }
    }

    /**
     * Decodes a day mask into dayChecked by column. A day counts only when every bit of its
     * DAY_BITS entry is set. dayChecked is always updated; dayStates and the toggles change only
     * once initViews has created dayStates.
     */
    private void setCheckDayWithAnimation(int i10) {
        boolean z10;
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
        for (int i11 = 0; i11 < 7; i11++) {
            int i12 = AutoResetSettings.DAY_BITS[(firstDayOfWeek + i11) % 7];
            if ((i10 & i12) == i12) {
                z10 = true;
            } else {
                z10 = false;
            }
            this.dayChecked[i11] = z10;
        }
        if (dayStates != null) {
            for (int i13 = 0; i13 < 7; i13++) {
                if (this.dayChecked[i13]) {
                    dayStates.put(i13, true);
                    this.repeatButtons[i13].setChecked(true);
                } else {
                    dayStates.put(i13, false);
                    this.repeatButtons[i13].setChecked(false);
                }
            }
        }
    }

    /**
     * Checked text uses the select color and unchecked text the given day color. A negative state
     * means the state must be absent. The first matching entry wins, so order matters.
     */
    public final ColorStateList createTextColorList(int i10) {
        return new ColorStateList(new int[][]{new int[]{android.R.attr.state_checked}, new int[]{-android.R.attr.state_checked}, new int[]{android.R.attr.state_checked, -android.R.attr.state_enabled}, new int[]{-android.R.attr.state_checked, -android.R.attr.state_enabled}}, new int[]{getContext().getColor(R.color.auto_restart_repeat_toggle_btn_text_color_select_theme), getContext().getColor(i10), getContext().getColor(R.color.auto_restart_repeat_toggle_btn_text_color_select_theme), getContext().getColor(i10)});
    }

    /**
     * Must run before any other method that touches repeatButtons. Relies on repeat_0 to repeat_6
     * having consecutive ids.
     */
    public final void initViews() {
        ((LayoutInflater) getContext().getSystemService("layout_inflater")).inflate(R.layout.auto_reset_day_repeat_button_layout, this, true);
        int i11 = R.id.repeat_0;
        this.repeatButtons = new AlarmRepeatButtonToggle[7];
        int i12 = 0;
        for (int i13 = 0; i13 < 7; i13++) {
            this.repeatButtons[i13] = (AlarmRepeatButtonToggle) findViewById(i11);
            this.repeatButtons[i13].setTag(Integer.valueOf(i13));
            this.repeatButtons[i13].setChecked(false);
            i11++;
            this.dayChecked[i13] = false;
        }
        this.startDay = Calendar.getInstance().getFirstDayOfWeek() - 1;
        SemLog.i("AlarmRepeatButton", "mStartDay : " + this.startDay);
        int[] iArr = {R.string.sun1, R.string.mon1, R.string.tue1, R.string.wed1, R.string.thu1, R.string.fri1, R.string.sat1};
        int[] iArr2 = {R.string.sunday, R.string.monday, R.string.tuesday, R.string.wednesday, R.string.thursday, R.string.friday, R.string.saturday};
        int[] resolve = DayColorResolver.resolve(getContext(), this.startDay, this.textColorIds);
        for (int i14 = 0; i14 < 7; i14++) {
            // Weekday shown in column i14, with Sunday = 0, matching the label arrays above.
            int i15 = (this.startDay + i14) % 7;
            String string = getResources().getString(iArr[i15]);
            try {
                SpannableString spannableString = new SpannableString(string);
                this.repeatButtons[i14].setTextColor(createTextColorList(resolve[i14]));
                this.repeatButtons[i14].setTextOn(spannableString);
                this.repeatButtons[i14].setTextOff(spannableString);
                this.repeatButtons[i14].setText(spannableString);
                this.repeatButtons[i14].setContentDescription(getResources().getString(iArr2[i15]));
            } catch (NoSuchMethodError unused) {
            }
        }
        while (i12 < 7) {
            // Each button's click is dispatched with its column index.
            this.repeatButtons[i12].setOnClickListener(new ClickDispatcher(i12, 2, this));
            i12++;
        }
        // Created last. Replacing the static array drops the states held for any other instance.
        dayStates = new SparseBooleanArray();
    }

    /**
     * Listeners are removed before cancel, because cancel would otherwise run their end callbacks
     * on views about to be dropped. Afterwards repeatButtons holds nulls until initViews runs
     * again.
     */
    public final void clearViews() {
        Animator animator = this.animatorSet;
        if (animator != null) {
            animator.removeAllListeners();
            this.animatorSet.cancel();
            this.animatorSet = null;
        }
        for (int i10 = 0; i10 < 7; i10++) {
            this.repeatButtons[i10] = null;
        }
        removeAllViews();
    }

    /**
     * Show runs from 0 to 1 over 300 ms, hide from 1 to 0 over 200 ms. Both animators share range
     * and timing, but only the first carries the end listener. animatorSet keeps only the latest
     * set.
     */
    public final void animateSelectionMark(int i10, boolean z10) {
        SemLog.d("AlarmRepeatButton", "setSelectionMarkAnimator = " + i10 + " , isShowAnim = " + z10);
        float f10 = 0.0f;
        float f11 = 1.0f;
        int i11;
        if (!z10) {
            i11 = 200;
            f11 = 0.0f;
            f10 = 1.0f;
        } else {
            i11 = 300;
        }
        Animator[] animatorArr = new Animator[2];
        ValueAnimator ofFloat = ValueAnimator.ofFloat(f10, f11);
        animatorArr[0] = ofFloat;
        long j10 = i11;
        ofFloat.setDuration(j10);
        ofFloat.setInterpolator(new SineInOut60());
        ofFloat.addUpdateListener(new RepeatToggleAnimationUpdater(this, i10, z10, 0));
        ofFloat.addListener(new RepeatToggleAnimatorListener(this, i10, f10, f11));
        ValueAnimator ofFloat2 = ValueAnimator.ofFloat(f10, f11);
        animatorArr[1] = ofFloat2;
        ofFloat2.setDuration(j10);
        ofFloat2.setInterpolator(new SineInOut60());
        ofFloat2.addUpdateListener(new RepeatToggleAnimationUpdater(this, i10, z10, 1));
        this.animatorSet = new AnimatorSet();
        this.animatorSet.playTogether(animatorArr);
        this.animatorSet.start();
    }

    /**
     * Short names of the checked days in column order, each followed by the localized comma and a
     * space, the last one too. Empty when none is checked or dayStates is unset.
     */
    public String getTextByCheckDay() {
        StringBuilder sb = new StringBuilder();
        Locale locale = Locale.getDefault();
        if (dayStates != null) {
            for (int i10 = 0; i10 < 7; i10++) {
                if (this.dayChecked[i10]) {
                    int i11 = (this.startDay + i10) % 7;
                    // DayOfWeek runs from Monday = 1 to Sunday = 7, so Sunday (0 here) becomes 7.
                    // Weekday 3 maps straight to DayOfWeek.of(3), Wednesday.
                    if (i11 == 0) {
                        sb.append(DayOfWeek.of(7).getDisplayName(TextStyle.SHORT, locale));
                    } else {
                        sb.append(DayOfWeek.of(i11).getDisplayName(TextStyle.SHORT, locale));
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

    /**
     * A down goes to the child toggle and its column is recorded. The gesture is taken over only
     * when the finger moves into another column or lifts outside the start column.
     */
    @Override
    public final boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        if (this.enabled) {
            int actionMasked = motionEvent.getActionMasked();
            // Column from x: with width 700 each column is 100 px, so x = 250 gives column 2.
            // Leftover pixels past seven full columns give 7, which is clamped to 6 below.
            int i10 = ((int) motionEvent.getX()) / (getWidth() / 7);
            // Mirror the touched column for right-to-left layouts
            if (ThemeUtil.isRtl()) {
                i10 = 6 - i10;
                if (i10 <= 0) {
                    i10 = 0;
                }
            }
            if (i10 >= 7) {
                i10 = 6;
            } else if (i10 < 0) {
                i10 = 0;
            }
            SemLog.d("AlarmRepeatButton", HashUtils.buildLabeledString(actionMasked, i10, "onInterceptTouchEvent~! action = ", ",  touchIndex = ", " ,  mStartIndex = ").append(this.startIndex).toString());
            boolean[] zArr = this.touchedDays;
            if (actionMasked != MotionEvent.ACTION_DOWN) {
                if (actionMasked != MotionEvent.ACTION_UP) {
                    if (actionMasked != MotionEvent.ACTION_MOVE) {
                        return false;
                    }
                    if (this.startIndex != i10) {
                        // Passed on here so the first column change toggles at once, before the
                        // taken-over stream starts arriving.
                        onTouchEvent(motionEvent);
                    }
                    if (this.startIndex == i10) {
                        return false;
                    }
                } else if (this.startIndex == i10) {
                    this.startIndex = -1;
                    for (int i11 = 0; i11 < 7; i11++) {
                        zArr[i11] = false;
                    }
                    return false;
                }
                return true;
            }
            this.startIndex = i10;
            zArr[i10] = true;
            return false;
        }
        return false;
    }

    /**
     * Drag toggling. touchedDays marks the columns already toggled in this gesture so none flips
     * twice. moveSelectedPosition is the last toggled column and movingForward the drag direction.
     */
    @Override
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        if (!this.enabled) {
            return false;
        }
        int i10 = (int) motionEvent.getX();
        int actionMasked = motionEvent.getActionMasked();
        int i11 = i10 / (getWidth() / 7);
        // Mirror the touched column for right-to-left layouts
        if (ThemeUtil.isRtl()) {
            i11 = 6 - i11;
            if (i11 <= 0) {
                i11 = 0;
            }
        }
        if (i11 >= 7) {
            i11 = 6;
        } else if (i11 < 0) {
            i11 = 0;
        }
        SemLog.d("AlarmRepeatButton", "onTouchEvent!!  action = " + actionMasked + " , touchIndex = " + i11);
        boolean[] zArr = this.touchedDays;
        if (actionMasked != MotionEvent.ACTION_UP) {
            if (actionMasked == MotionEvent.ACTION_MOVE) {
                int i12 = this.startIndex;
                // First move out of the start column: toggle it and every column skipped between
                // it and the current one; the current column is toggled below. Going from start 1
                // to current 4 clicks 1, then 2 and 3, then 4.
                if (i12 != -1 && i12 != i11) {
                    this.repeatButtons[i12].performClick();
                    int i13 = this.startIndex;
                    zArr[i13] = false;
                    this.moveSelectedPosition = i13;
                    if (i13 < i11) {
                        for (int i14 = i13 + 1; i14 < i11; i14++) {
                            this.repeatButtons[i14].performClick();
                        }
                        this.movingForward = true;
                    } else {
                        this.movingForward = false;
                        for (int i14 = i13 - 1; i14 > i11; i14--) {
                            this.repeatButtons[i14].performClick();
                        }
                    }
                    this.startIndex = -1;
                } else {
                    // Later moves: if the direction reverses, the last toggled column is clicked
                    // again, undoing it. Moving the same way fills in skipped columns, but only
                    // when the last column is not 0 or 6.
                    int i13 = this.moveSelectedPosition;
                    if (i13 != -1 && i13 != i11 && zArr[i13]) {
                        if (i13 < i11) {
                            if (!this.movingForward) {
                                this.repeatButtons[i13].performClick();
                            } else if (i13 < 6 && i13 > 0) {
                                for (int i14 = i13 + 1; i14 < i11; i14++) {
                                    this.repeatButtons[i14].performClick();
                                }
                            }
                            this.movingForward = true;
                        } else {
                            if (this.movingForward) {
                                this.repeatButtons[i13].performClick();
                            } else if (i13 < 6 && i13 > 0) {
                                for (int i14 = i13 - 1; i14 > i11; i14--) {
                                    this.repeatButtons[i14].performClick();
                                }
                            }
                            this.movingForward = false;
                        }
                        // Clear the flag so that column can toggle again if the finger comes back.
                        zArr[this.moveSelectedPosition] = false;
                    }
                }
                SemLog.d("AlarmRepeatButton", "onTouchEvent() - State[touchIndex] = " + zArr[i11] + " ,  mMoveSelectedPosition = " + this.moveSelectedPosition + " , touchIndex = " + i11);
                // Toggle the current column once, on entering it.
                if (!zArr[i11]) {
                    zArr[i11] = true;
                    this.repeatButtons[i11].performClick();
                    this.moveSelectedPosition = i11;
                    return true;
                }
            }
        } else {
            // Up: click the column only if the drag has not already toggled it, then clear all
            // flags for the next gesture.
            if (!zArr[i11]) {
                this.repeatButtons[i11].performClick();
            }
            for (int i12 = 0; i12 < 7; i12++) {
                zArr[i12] = false;
            }
        }
        return true;
    }

    /**
     * Sets the toggles directly; dayChecked, dayStates and the listener are not updated.
     */
    public void setAllRepeatBtn(boolean z10) {
        for (int i10 = 0; i10 < 7; i10++) {
            this.repeatButtons[i10].setChecked(z10);
        }
    }

    /** Checks or clears the day in the given column, without calling the click listener. */
    public void setDayChecked(int column, boolean checked) {
        this.dayChecked[column] = checked;
        this.repeatButtons[column].setChecked(checked);
    }

    /**
     * Applies a day mask without calling the click listener.
     */
    public void setCheckDay(int i10) {
        LogUtil.logWithPrefix(i10, "setCheckDay : ", "AlarmRepeatButton");
        setCheckDayWithAnimation(i10);
    }

    /**
     * Also gates touch handling and onDayToggled. initViews must have run.
     */
    public void setIsEnabled(boolean z10) {
        this.enabled = z10;
        for (int i10 = 0; i10 < 7; i10++) {
            this.repeatButtons[i10].setEnabled(z10);
        }
    }

    public void setOnAlarmRepeatClickListener(OnIntValueListener onIntValueListener) {
        this.clickListener = onIntValueListener;
    }

    public AlarmRepeatButton(Context context) {
        super(context);
    }
}
