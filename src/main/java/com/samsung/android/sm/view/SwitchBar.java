/*
 * A horizontal bar holding a text label and a ToggleSwitch that behaves as one checkable control.
 * A click anywhere on the bar flips the switch, and the switch's checked-change callback then
 * updates the label text, the colours and every registered OnSwitchChangeListener. The bar starts
 * GONE with no checked-change listener on the switch. show() makes it visible, syncs the label and
 * colours to the current state, and only then attaches the bar as the listener, so checked changes
 * made earlier reach no listener. Accessibility services see the bar as a single Switch whose text
 * is the label. The saved state carries the checked and visible flags.
 */
package com.samsung.android.sm.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.samsung.android.lool.R;
import com.samsung.android.sm.AppAttrs;
import com.samsung.android.sm.common.CommonUtils;

import java.util.ArrayList;

public class SwitchBar extends LinearLayout implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    private TextView mLabelView;
    private ToggleSwitch mSwitch;

    /**
     * Listeners are called in the order they were added; addOnSwitchChangeListener rejects
     * duplicates, so each listener is called at most once per change.
     */
    private ArrayList<OnSwitchChangeListener> mSwitchChangeListeners = new ArrayList();

    public interface OnSwitchChangeListener {
        void onSwitchChanged(Switch switchView, boolean z);
    }

    /**
     * The parcel holds the superclass state followed by checked, then visible. The Parcel
     * constructor must read the flags in the same order writeToParcel writes them, or the two
     * values would swap.
     */
    static class SavedState extends BaseSavedState {
        public static final Creator<SavedState> CREATOR = new SwitchBarSavedStateCreator();

        /** Rebuilds a SavedState from the parcel that writeToParcel wrote. */
        static class SwitchBarSavedStateCreator implements Creator<SavedState> {
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }

            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        }
        boolean checked;
        boolean visible;

        SavedState(Parcelable superState) {
            super(superState);
        }

        private SavedState(Parcel in) {
            super(in);
            this.checked = ((Boolean) in.readValue(getClass().getClassLoader())).booleanValue();
            this.visible = ((Boolean) in.readValue(getClass().getClassLoader())).booleanValue();
        }

        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeValue(Boolean.valueOf(this.checked));
            dest.writeValue(Boolean.valueOf(this.visible));
        }

        public String toString() {
            return "SwitchBar.SavedState{" + Integer.toHexString(System.identityHashCode(this)) + " checked=" + this.checked + " visible=" + this.visible + "}";
        }
    }

    /**
     * Fills the event from the label text and the switch state, so an event raised by the bar
     * carries what the hidden children would otherwise report.
     */
    public void onInitializeAccessibilityEvent(AccessibilityEvent event) {
        super.onInitializeAccessibilityEvent(event);
        event.setContentDescription(this.mLabelView.getText());
        event.setChecked(this.mSwitch.isChecked());
    }

    public void onInitializeAccessibilityNodeInfo(AccessibilityNodeInfo info) {
        super.onInitializeAccessibilityNodeInfo(info);
        info.setText(this.mLabelView.getText());
        info.setCheckable(true);
        info.setChecked(this.mSwitch.isChecked());
    }

    /**
     * Re-marks every event a child sends as coming from the bar and always lets it continue
     * upward, so services never see the inner TextView or switch as the source.
     */
    public boolean onRequestSendAccessibilityEvent(View child, AccessibilityEvent event) {
        event.setSource(this);
        return true;
    }

    /**
     * Reporting Switch's class name makes accessibility services present the whole bar as a
     * switch.
     */
    public CharSequence getAccessibilityClassName() {
        return Switch.class.getName();
    }

    /**
     * Each shorter constructor passes null attributes and zero styles down to the four-argument
     * one.
     */
    public SwitchBar(Context context) {
        this(context, null);
    }

    public SwitchBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwitchBar(Context context, AttributeSet attrs, int defStyle) {
        this(context, attrs, defStyle, 0);
    }

    public SwitchBar(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
        // The layout must be inflated into this bar first, because the findViewById lookups below
        // search the inflated children.
        LayoutInflater.from(context).inflate(R.layout.switch_bar, this);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, AppAttrs.Styleable.SmSwitchBar);
        // Styleable index 1 supplies the label's start margin and index 0 the switch's end margin;
        // a missing attribute gives 0.
        int marginStart = (int) typedArray.getDimension(1, 0.0f);
        int marginEnd = (int) typedArray.getDimension(0, 0.0f);
        // The two margins are already copied into locals, so the array can be recycled before it
        // is used.
        typedArray.recycle();
        this.mLabelView = (TextView) findViewById(R.id.switch_text);
        this.mLabelView.setText(R.string.switch_off);
        MarginLayoutParams labelViewParams = (MarginLayoutParams) this.mLabelView.getLayoutParams();
        labelViewParams.setMarginStart(marginStart);
        CommonUtils.adjustTextView(context, this.mLabelView);
        this.mSwitch = (ToggleSwitch) findViewById(R.id.switch_widget);
        // The switch does not save its own state. The bar's SavedState restores it instead through
        // setCheckedInternal.
        this.mSwitch.setSaveEnabled(false);
        ((MarginLayoutParams) this.mSwitch.getLayoutParams()).setMarginEnd(marginEnd);
        // Hiding both children lets the bar be announced as a
        // single node.
        this.mLabelView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        this.mSwitch.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        // Taps on any part of the bar go to onClick, which toggles the switch.
        setOnClickListener(this);
        // The bar stays hidden until show() is called or a restored state has visible set to true.
        setVisibility(View.GONE);
    }

    public void setTextViewLabel(boolean isChecked) {
        // The checked state picks the switch_on string and the unchecked state picks switch_off.
        this.mLabelView.setText(isChecked ? R.string.switch_on : R.string.switch_off);
    }

    /**
     * This goes through ToggleSwitch.setChecked, so an OnBeforeCheckedChangeListener can veto the
     * change. If it is not vetoed and the bar is attached as listener, onCheckedChanged follows.
     */
    public void setChecked(boolean checked) {
        this.mSwitch.setChecked(checked);
    }

    public boolean isSwitchChecked() {
        return this.mSwitch.isChecked();
    }

    /**
     * The enabled state is passed to both children so they draw and respond as disabled together
     * with the bar.
     */
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        this.mLabelView.setEnabled(enabled);
        this.mSwitch.setEnabled(enabled);
    }

    /**
     * The bar attaches itself through the switch's single OnCheckedChangeListener slot, so setting
     * another listener on the returned switch replaces the bar's.
     */
    public final ToggleSwitch getSwitch() {
        return this.mSwitch;
    }

    /**
     * A second call while the bar is visible does nothing. The label and colours are synced before
     * the listener is attached, so a state set while the bar was hidden is shown correctly.
     */
    public void show() {
        if (!isShowing()) {
            setVisibility(View.VISIBLE);
            setTextViewLabel(isSwitchChecked());
            setColor(isSwitchChecked());
            this.mSwitch.setOnCheckedChangeListener(this);
        }
    }

    public boolean isShowing() {
        return getVisibility() == View.VISIBLE;
    }

    /**
     * Example: if the switch is checked, setChecked(false) runs. If nothing vetoes it,
     * onCheckedChanged(false) sets the switch_off label and the unselected colours, and every
     * listener receives false.
     */
    public void onClick(View v) {
        setChecked(!this.mSwitch.isChecked());
    }

    /**
     * Each listener receives the inner switch as the view, not the bar.
     */
    public void notifyListeners(boolean z) {
        int size = this.mSwitchChangeListeners.size();
        for (int i = 0; i < size; i++) {
            this.mSwitchChangeListeners.get(i).onSwitchChanged(this.mSwitch, z);
        }
    }

    public void onCheckedChanged(CompoundButton switchView, boolean isChecked) {
        // The label and colours change before listeners run, so listeners observe an
        // already-updated bar.
        setTextViewLabel(isChecked);
        setColor(isChecked);
        notifyListeners(isChecked);
    }

    public void addOnSwitchChangeListener(OnSwitchChangeListener listener) {
        // contains compares with equals, so adding an equal listener a second time throws
        // IllegalStateException.
        if (this.mSwitchChangeListeners.contains(listener)) {
            throw new IllegalStateException("Cannot add twice the same OnSwitchChangeListener");
        }
        this.mSwitchChangeListeners.add(listener);
    }

    public void removeOnSwitchChangeListener(OnSwitchChangeListener listener) {
        // Removing a listener that is not registered throws instead of being ignored.
        if (this.mSwitchChangeListeners.contains(listener)) {
            this.mSwitchChangeListeners.remove(listener);
            return;
        }
        throw new IllegalStateException("Cannot remove OnSwitchChangeListener");
    }

    public Parcelable onSaveInstanceState() {
        // The switch's checked state and the bar's visibility are captured because the switch does
        // not save itself.
        SavedState ss = new SavedState(super.onSaveInstanceState());
        ss.checked = this.mSwitch.isChecked();
        ss.visible = isShowing();
        return ss;
    }

    public void onRestoreInstanceState(Parcelable state) {
        // The state is cast unconditionally, so it must be the SavedState produced by
        // onSaveInstanceState.
        SavedState ss = (SavedState) state;
        super.onRestoreInstanceState(ss.getSuperState());
        // setCheckedInternal skips the before-change veto, so a restore always applies the saved
        // value. The label and colours are then set explicitly because the listener may not be
        // attached yet.
        this.mSwitch.setCheckedInternal(ss.checked);
        setTextViewLabel(ss.checked);
        setColor(ss.checked);
        setVisibility(ss.visible ? View.VISIBLE : View.GONE);
        // As in show(), the listener is attached only when the bar is visible, and a restored
        // hidden bar detaches it.
        this.mSwitch.setOnCheckedChangeListener(ss.visible ? this : null);
        requestLayout();
    }

    /**
     * Requires the inflated layout's first child to have a background drawable. SRC mode replaces
     * that background's pixels with the chosen colour, and the text colour is resolved against the
     * current theme.
     */
    private void setColor(boolean isChecked) {
        int textColorId;
        int bgColorId;
        if (isChecked) {
            bgColorId = R.color.dc_winset_sep10_sub_app_bar_selected_bg_color;
            textColorId = R.color.dc_winset_sep10_sub_app_bar_selected_text_color;
        } else {
            bgColorId = R.color.dc_winset_sep10_sub_app_bar_unselected_bg_color;
            textColorId = R.color.dc_winset_sep10_sub_app_bar_unselected_text_color;
        }
        getChildAt(0).getBackground().setColorFilter(getContext().getColor(bgColorId), PorterDuff.Mode.SRC);
        this.mLabelView.setTextColor(getResources().getColor(textColorId, getContext().getTheme()));
    }
}
