// Stand-in for the SESL switch bar: a bar with an on/off label and a toggle switch; tapping the bar toggles it
// and listeners hear every change.
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

public class SeslSwitchBar extends LinearLayout implements CompoundButton.OnCheckedChangeListener, View.OnClickListener {
    private final TextView label;
    private final SeslToggleSwitch toggle;
    private final ArrayList<OnSwitchChangeListener> listeners = new ArrayList<>();
    private CharSequence onText = "On";
    private CharSequence offText = "Off";

    public interface OnSwitchChangeListener {
        void onSwitchChanged(SwitchCompat switchCompat, boolean isChecked);
    }

    public SeslSwitchBar(Context context) {
        this(context, null);
    }

    public SeslSwitchBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SeslSwitchBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        label = new TextView(context);
        toggle = new SeslToggleSwitch(context);
        addView(label, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        addView(toggle, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        toggle.setOnCheckedChangeListener(this);
        setOnClickListener(this);
        updateLabel(toggle.isChecked());
    }

    public final SeslToggleSwitch getSwitch() {
        return toggle;
    }

    public void setChecked(boolean checked) {
        toggle.setChecked(checked);
    }

    public void setCheckedInternal(boolean checked) {
        toggle.setCheckedInternal(checked);
    }

    public boolean isChecked() {
        return toggle.isChecked();
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        toggle.setEnabled(enabled);
        label.setEnabled(enabled);
    }

    public void addOnSwitchChangeListener(OnSwitchChangeListener listener) {
        if (listeners.contains(listener)) {
            throw new IllegalStateException("Cannot add twice the same OnSwitchChangeListener");
        }
        listeners.add(listener);
    }

    public void removeOnSwitchChangeListener(OnSwitchChangeListener listener) {
        listeners.remove(listener);
    }

    public void setSwitchBarText(int onTextId, int offTextId) {
        onText = getContext().getText(onTextId);
        offText = getContext().getText(offTextId);
        updateLabel(toggle.isChecked());
    }

    public void setTextViewLabel(boolean checked) {
        updateLabel(checked);
    }

    private void updateLabel(boolean checked) {
        label.setText(checked ? onText : offText);
    }

    public void show() {
        if (!isShowing()) {
            setVisibility(VISIBLE);
        }
    }

    public void hide() {
        if (isShowing()) {
            setVisibility(GONE);
        }
    }

    public boolean isShowing() {
        return getVisibility() == VISIBLE;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        updateLabel(isChecked);
        for (OnSwitchChangeListener listener : new ArrayList<>(listeners)) {
            listener.onSwitchChanged(toggle, isChecked);
        }
    }

    @Override
    public void onClick(View v) {
        if (isEnabled()) {
            toggle.setChecked(!toggle.isChecked());
        }
    }
}
