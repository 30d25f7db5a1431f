package com.samsung.android.sm.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.samsung.android.lool.R;

/**
 * Switch row with a title and a subtitle, inflated from dc_switch_view. The row's checked state is
 * its switch's state.
 */
public class DcSwitchView extends LinearLayout {
    public static final int DEFAULT_STATE = 0;
    public final TextView titleText;
    public final TextView subTitle;
    public final SwitchCompat switchWidget;

    public DcSwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.dc_switch_view, this);
        this.titleText = findViewById(R.id.title_text);
        this.subTitle = findViewById(R.id.sub_text);
        this.switchWidget = findViewById(R.id.care_item_switch);
        // A single row draws no divider under itself.
        findViewById(R.id.divider_line).setVisibility(GONE);
    }

    public void setTitleText(String title) {
        this.titleText.setText(title);
    }

    public TextView getSubTitle() {
        return this.subTitle;
    }

    public void setSubTitle(String text) {
        this.subTitle.setText(text);
    }

    public void setSubTitleVisibility(boolean visible) {
        this.subTitle.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setSwitchBarVisible(boolean visible) {
        this.switchWidget.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setSwitchChecked(boolean checked) {
        this.switchWidget.setChecked(checked);
    }

    public boolean isSwitchChecked() {
        return this.switchWidget.isChecked();
    }

    public void setChecked(boolean checked) {
        this.switchWidget.setChecked(checked);
    }

    public boolean isChecked() {
        return this.switchWidget.isChecked();
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        this.switchWidget.setEnabled(enabled);
    }
}
