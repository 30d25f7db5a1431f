/*
 * Groups attribute identifiers into int arrays, one per component, together with int index
 * constants that select positions in those arrays. For example, DatePicker_android_endYear = 1
 * selects DatePicker[1], which holds 16843133. The arrays and most indexes are set in the static
 * block, while a few indexes such as DatePicker_pickerLayoutMode = 8 are inline constants. Indexes
 * and array order must stay in step: inserting an element without renumbering the indexes after it
 * shifts every later lookup by one.
 */
package app.picker.resources;

public abstract class StyleableResources {
    /**
     * Eleven entries, so the DatePicker_ indexes cover 0 through 10, one per position with none
     * shared.
     */
    public static final int[] DatePicker;
    public static final int DatePicker_android_endYear;
    public static final int DatePicker_android_firstDayOfWeek;
    public static final int DatePicker_android_startYear;
    public static final int DatePicker_buttonTintColor;
    public static final int DatePicker_dayNumberDisabledAlpha;
    public static final int DatePicker_dayNumberTextColor;
    public static final int DatePicker_dayTextColor;
    public static final int DatePicker_headerTextColor;
    /**
     * Inline 8 selects DatePicker[8], 2130969739; its neighbours headerTextColor at 7 and
     * selectedDayNumberTextColor at 9 are assigned in the static block.
     */
    public static final int DatePicker_pickerLayoutMode = 8;
    public static final int DatePicker_selectedDayNumberTextColor;
    public static final int DatePicker_sundayTextColor;
    /**
     * Four entries indexed 0 to 3 in the order MaxHeight, MaxWidth, MinHeight, MinWidth given
     * below.
     */
    public static final int[] NumberPicker;
    public static final int NumberPicker_internalMaxHeight;
    public static final int NumberPicker_internalMaxWidth;
    public static final int NumberPicker_internalMinHeight;
    public static final int NumberPicker_internalMinWidth;
    /**
     * A one-entry array whose only valid index, 0, is customGridStrategyClass; the list view,
     * people picker and sleep picker arrays follow the same pattern.
     */
    public static final int[] SeslAppPickerGridView;
    public static final int SeslAppPickerGridView_customGridStrategyClass;
    public static final int[] SeslAppPickerListView;
    public static final int SeslAppPickerListView_customStrategyClass = 0;
    /**
     * Two entries: layoutType selects index 0 and selectedListStrategy selects index 1, both
     * inline.
     */
    public static final int[] SeslAppPickerSelectLayout;
    public static final int SeslAppPickerSelectLayout_layoutType = 0;
    public static final int SeslAppPickerSelectLayout_selectedListStrategy = 1;
    /**
     * Five entries, indexed 0 to 4 by the five fields below in declaration order.
     */
    public static final int[] SeslAppPickerView;
    public static final int SeslAppPickerView_allAppsTitle;
    public static final int SeslAppPickerView_appPickerContextClass;
    public static final int SeslAppPickerView_pickerApp_subHeaderType;
    public static final int SeslAppPickerView_seslRoundedCorner;
    public static final int SeslAppPickerView_strategy;
    public static final int[] SeslPeoplePickerView;
    public static final int SeslPeoplePickerView_maxHeight = 0;
    public static final int[] SeslSleepTimePicker;
    public static final int SeslSleepTimePicker_sleepPicker_horizontalPadding = 0;
    /**
     * Two entries: dateTimeMode selects index 0 and timeLayoutMode selects index 1.
     */
    public static final int[] TimePicker;
    public static final int TimePicker_dateTimeMode;
    public static final int TimePicker_timeLayoutMode;
    /**
     * Twenty-nine entries, so the indexes run 0 through 28; CircleStyle at 0 reads 2130968577 and
     * csUseCustomRadii at 28 reads the last entry, 2130969025. Six indexes are inline (5, 7, 8,
     * 19, 21 and 28) and the rest come from the static block.
     */
    public static final int[] seslCircularSeekBar;
    public static final int seslCircularSeekBar_CircleStyle;
    public static final int seslCircularSeekBar_csCircleColor;
    public static final int seslCircularSeekBar_csCircleFill;
    public static final int seslCircularSeekBar_csCircleGridMediumColor;
    public static final int seslCircularSeekBar_csCircleGridSmallColor;
    public static final int seslCircularSeekBar_csCircleProgressColor = 5;
    public static final int seslCircularSeekBar_csCircleStrokeWidth;
    public static final int seslCircularSeekBar_csCircleXRadius = 7;
    public static final int seslCircularSeekBar_csCircleYRadius = 8;
    public static final int seslCircularSeekBar_csEndAngle;
    public static final int seslCircularSeekBar_csFirstPointerColor;
    public static final int seslCircularSeekBar_csFirstPointerHaloColor;
    public static final int seslCircularSeekBar_csHideProgressWhenEmpty;
    public static final int seslCircularSeekBar_csIconWidth;
    public static final int seslCircularSeekBar_csLockEnabled;
    public static final int seslCircularSeekBar_csMaintainEqualCircle;
    public static final int seslCircularSeekBar_csMax;
    public static final int seslCircularSeekBar_csMiddleColor;
    public static final int seslCircularSeekBar_csMoveOutsideCircle;
    public static final int seslCircularSeekBar_csPointerAlphaOnTouch = 19;
    public static final int seslCircularSeekBar_csPointerAngle;
    public static final int seslCircularSeekBar_csPointerHaloBorderWidth = 21;
    public static final int seslCircularSeekBar_csPointerHaloWidth;
    public static final int seslCircularSeekBar_csPointerStrokeWidth;
    public static final int seslCircularSeekBar_csProgress;
    public static final int seslCircularSeekBar_csSecondPointerColor;
    public static final int seslCircularSeekBar_csSecondPointerHaloColor;
    public static final int seslCircularSeekBar_csStartAngle;
    public static final int seslCircularSeekBar_csUseCustomRadii = 28;

    static {
        // Assigns the indexes first and the arrays afterward; the order inside this block is free
        // because no assignment here reads another field.
        DatePicker_android_endYear = 1;
        DatePicker_android_firstDayOfWeek = 2;
        DatePicker_android_startYear = 0;
        DatePicker_buttonTintColor = 3;
        DatePicker_dayNumberDisabledAlpha = 4;
        DatePicker_dayNumberTextColor = 5;
        DatePicker_dayTextColor = 6;
        DatePicker_headerTextColor = 7;
        DatePicker_selectedDayNumberTextColor = 9;
        DatePicker_sundayTextColor = 10;
        NumberPicker_internalMaxHeight = 0;
        NumberPicker_internalMaxWidth = 1;
        NumberPicker_internalMinHeight = 2;
        NumberPicker_internalMinWidth = 3;
        SeslAppPickerGridView_customGridStrategyClass = 0;
        SeslAppPickerView_allAppsTitle = 0;
        SeslAppPickerView_appPickerContextClass = 1;
        SeslAppPickerView_pickerApp_subHeaderType = 2;
        SeslAppPickerView_seslRoundedCorner = 3;
        SeslAppPickerView_strategy = 4;
        TimePicker_dateTimeMode = 0;
        TimePicker_timeLayoutMode = 1;
        seslCircularSeekBar_CircleStyle = 0;
        seslCircularSeekBar_csCircleColor = 1;
        seslCircularSeekBar_csCircleFill = 2;
        seslCircularSeekBar_csCircleGridMediumColor = 3;
        seslCircularSeekBar_csCircleGridSmallColor = 4;
        seslCircularSeekBar_csCircleStrokeWidth = 6;
        seslCircularSeekBar_csEndAngle = 9;
        seslCircularSeekBar_csFirstPointerColor = 10;
        seslCircularSeekBar_csFirstPointerHaloColor = 11;
        seslCircularSeekBar_csHideProgressWhenEmpty = 12;
        seslCircularSeekBar_csIconWidth = 13;
        seslCircularSeekBar_csLockEnabled = 14;
        seslCircularSeekBar_csMaintainEqualCircle = 15;
        seslCircularSeekBar_csMax = 16;
        seslCircularSeekBar_csMiddleColor = 17;
        seslCircularSeekBar_csMoveOutsideCircle = 18;
        seslCircularSeekBar_csPointerAngle = 20;
        seslCircularSeekBar_csPointerHaloWidth = 22;
        seslCircularSeekBar_csPointerStrokeWidth = 23;
        seslCircularSeekBar_csProgress = 24;
        seslCircularSeekBar_csSecondPointerColor = 25;
        seslCircularSeekBar_csSecondPointerHaloColor = 26;
        seslCircularSeekBar_csStartAngle = 27;
        // Entries 0 to 2 are much smaller than the rest, and the three android_ indexes point at
        // exactly those positions: startYear 0, endYear 1, firstDayOfWeek 2.
        DatePicker = new int[]{16843132, 16843133, 16843581, 2130968765, 2130969045, 2130969046, 2130969049, 2130969276,
                2130969739, 2130969846, 2130970059};
        // NumberPicker[0] is 2130969345, read through NumberPicker_internalMaxHeight.
        NumberPicker = new int[]{2130969345, 2130969346, 2130969347, 2130969348};
        SeslAppPickerGridView = new int[]{2130969035};
        SeslAppPickerListView = new int[]{2130969040};
        SeslAppPickerSelectLayout = new int[]{2130969410, 2130969847};
        // SeslAppPickerView_strategy at 4 selects the last entry, 2130970034.
        SeslAppPickerView = new int[]{2130968634, 2130968658, 2130969738, 2130969881, 2130970034};
        SeslPeoplePickerView = new int[]{2130969598};
        SeslSleepTimePicker = new int[]{2130969981};
        TimePicker = new int[]{2130969043, 2130970221};
        // After CircleStyle's entry at index 0, the values rise by one from 2130968998 to
        // 2130969025, so index i from 1 to 28 holds 2130968997 + i; for example csMax at 16 reads
        // 2130969013.
        seslCircularSeekBar = new int[]{2130968577, 2130968998, 2130968999, 2130969000, 2130969001, 2130969002,
                2130969003, 2130969004, 2130969005, 2130969006, 2130969007, 2130969008, 2130969009, 2130969010,
                2130969011, 2130969012, 2130969013, 2130969014, 2130969015, 2130969016, 2130969017, 2130969018,
                2130969019, 2130969020, 2130969021, 2130969022, 2130969023, 2130969024, 2130969025};
    }

}
