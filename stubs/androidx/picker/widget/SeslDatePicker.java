// Stand-in for the SESL date picker: a header (previous month, month title, next month) over a
// month calendar; the user picks a day, and the picker keeps it and tells its listener.
package androidx.picker.widget;

import android.content.Context;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.CalendarView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Locale;

public class SeslDatePicker extends LinearLayout {
    /** Told when the user picks a day. */
    public interface OnDateChangedListener {
        void onDateChanged(SeslDatePicker view, int year, int monthOfYear, int dayOfMonth);
    }

    /** Context. */
    public final Context b;
    /** The picked date. */
    public final Calendar C = Calendar.getInstance();
    /** The month shown before the last move. */
    public final Calendar z = Calendar.getInstance();
    /** Month title. */
    public final TextView i0;
    /** Previous and next month buttons. */
    public final ImageButton r0;
    public final ImageButton s0;
    /** View that announces changes. */
    public final LinearLayout g0;
    /** Mode: 0 calendar, 1 spinner. */
    public int G;
    /** Current month page and number of pages. */
    public int a0_3;
    public int b0;
    public int maxYear = 2100;
    /** Fade animators of the calendar (in, out). */
    public final android.animation.ObjectAnimator w0;
    public final android.animation.ObjectAnimator x0;
    /** Same as G. */
    public int currentViewType;
    public final boolean isRtl;
    public int daysInWeek = 7;
    public int firstDayOfWeek = Calendar.getInstance().getFirstDayOfWeek();
    public final java.text.SimpleDateFormat dayOfWeekFormatter = new java.text.SimpleDateFormat("EEEEE", Locale.getDefault());
    public int dayOfWeekLabelHeight;
    public int dayOfWeekLabelStart;
    public int calendarWidth;
    /** Color pattern of the week days (one letter a day: 'B' Saturday color, 'R' Sunday color), or null. */
    public String dayColorPattern;
    /** The picked date and a scratch date. */
    public final Calendar currentDate = C;
    public final Calendar tempDate = Calendar.getInstance();
    public int currentPosition;
    public int pageCount;
    public boolean pageScrollPending;
    public final android.os.Handler uiHandler = new android.os.Handler(android.os.Looper.getMainLooper());
    private int minYear = 1902;
    private final CalendarView calendar;
    private OnDateChangedListener listener;

    public SeslDatePicker(Context context) {
        this(context, null);
    }

    public SeslDatePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        b = context;
        setOrientation(VERTICAL);
        g0 = new LinearLayout(context);
        g0.setOrientation(HORIZONTAL);
        g0.setGravity(Gravity.CENTER_VERTICAL);
        r0 = new ImageButton(context);
        r0.setImageResource(android.R.drawable.ic_media_previous);
        i0 = new TextView(context);
        i0.setGravity(Gravity.CENTER);
        s0 = new ImageButton(context);
        s0.setImageResource(android.R.drawable.ic_media_next);
        g0.addView(r0);
        g0.addView(i0, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        g0.addView(s0);
        addView(g0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        calendar = new CalendarView(context);
        addView(calendar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        calendar.setOnDateChangeListener((v, year, month, day) -> {
            z.setTimeInMillis(C.getTimeInMillis());
            C.set(year, month, day);
            l();
            if (listener != null) {
                listener.onDateChanged(this, year, month, day);
            }
        });
        isRtl = getLayoutDirection() == LAYOUT_DIRECTION_RTL;
        w0 = android.animation.ObjectAnimator.ofFloat(calendar, "alpha", 0f, 1f);
        x0 = android.animation.ObjectAnimator.ofFloat(calendar, "alpha", 1f, 0f);
        r0.setOnClickListener(v -> moveMonth(-1));
        s0.setOnClickListener(v -> moveMonth(1));
        updateRange();
        l();
    }

    private void moveMonth(int delta) {
        z.setTimeInMillis(C.getTimeInMillis());
        C.add(Calendar.MONTH, delta);
        clamp();
        calendar.setDate(C.getTimeInMillis(), true, true);
        l();
    }

    private void clamp() {
        if (C.get(Calendar.YEAR) > maxYear) {
            C.set(maxYear, Calendar.DECEMBER, 31);
        } else if (C.get(Calendar.YEAR) < minYear) {
            C.set(minYear, Calendar.JANUARY, 1);
        }
    }

    private void updateRange() {
        Calendar min = Calendar.getInstance();
        min.set(minYear, Calendar.JANUARY, 1);
        Calendar max = Calendar.getInstance();
        max.set(maxYear, Calendar.DECEMBER, 31);
        calendar.setMinDate(min.getTimeInMillis());
        calendar.setMaxDate(max.getTimeInMillis());
        b0 = (maxYear - minYear + 1) * 12;
    }

    /** Brings the title, page and arrows up to date. */
    public void l() {
        i0.setText(a(this, C));
        a0_3 = (C.get(Calendar.YEAR) - minYear) * 12 + C.get(Calendar.MONTH);
        currentPosition = a0_3;
        pageCount = b0;
        c(this, a0_3 > 0 ? 1f : 0.4f, a0_3 > 0);
        d(this, a0_3 < b0 - 1 ? 1f : 0.4f, a0_3 < b0 - 1);
    }

    /** The month title for a date, such as "March 2024". */
    public static String a(SeslDatePicker picker, Calendar date) {
        String pattern = DateFormat.getBestDateTimePattern(Locale.getDefault(), "MMMMy");
        return DateFormat.format(pattern, date).toString();
    }

    /** Sets the previous-month button's alpha and whether it works. */
    public static void c(SeslDatePicker picker, float alpha, boolean enabled) {
        picker.r0.setAlpha(alpha);
        picker.r0.setEnabled(enabled);
    }

    /** Sets the next-month button's alpha and whether it works. */
    public static void d(SeslDatePicker picker, float alpha, boolean enabled) {
        picker.s0.setAlpha(alpha);
        picker.s0.setEnabled(enabled);
    }

    public int getMinYear() {
        return minYear;
    }

    public int getMaxYear() {
        return maxYear;
    }

    public int getMinMonth() {
        return Calendar.JANUARY;
    }

    public int getMaxMonth() {
        return Calendar.DECEMBER;
    }

    /** Shows the calendar (0) or hides it for typing (1). */
    public void setCurrentViewType(int type) {
        G = type;
        currentViewType = type;
        calendar.setVisibility(type == 0 ? VISIBLE : GONE);
        l();
    }

    /** Editing by typing is not offered; the calendar stays the way to pick. */
    public void setEditTextMode(boolean editMode) {
        if (!editMode) {
            setCurrentViewType(0);
        }
    }

    /** Brings the shown date in line with what was picked. */
    public void updateInputState() {
        calendar.setDate(C.getTimeInMillis(), false, false);
        l();
    }

    public void setMinYear(int year) {
        minYear = year;
        updateRange();
    }

    public void init(int year, int monthOfYear, int dayOfMonth, OnDateChangedListener onDateChangedListener) {
        C.set(year, monthOfYear, dayOfMonth);
        clamp();
        calendar.setDate(C.getTimeInMillis(), false, true);
        listener = onDateChangedListener;
        l();
    }

    public void setOnDateChangedListener(OnDateChangedListener onDateChangedListener) {
        listener = onDateChangedListener;
    }

    public int getYear() {
        return C.get(Calendar.YEAR);
    }

    public int getMonth() {
        return C.get(Calendar.MONTH);
    }

    public int getDayOfMonth() {
        return C.get(Calendar.DAY_OF_MONTH);
    }
}
