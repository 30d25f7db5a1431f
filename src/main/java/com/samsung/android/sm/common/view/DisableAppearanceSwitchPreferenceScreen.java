/*
 * Lets a switch preference screen look and act disabled through its own enabledState, on top of
 * what m() returns. Each bind enables the title, summary and switch widget only when both are
 * true. On t(), the enabled case starts clickIntent and logs confirmLabel with confirmDetail, and
 * the disabled case shows disabledMessage as a short toast. t() does not call the superclass's
 * t().
 */
package com.samsung.android.sm.common.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.preference.SeslSwitchPreferenceScreen;
import androidx.preference.e0_2;

import analytics.SALogger;

public class DisableAppearanceSwitchPreferenceScreen extends SeslSwitchPreferenceScreen {
    public final Context context;
    /**
     * Read on every bind and click; after a change, the row keeps its old look until it is bound
     * again.
     */
    public boolean enabledState = true;
    public String disabledMessage = "";
    public Intent clickIntent = null;
    public String confirmLabel;
    public String confirmDetail;
    public TextView titleView;
    public TextView summaryView;

    public DisableAppearanceSwitchPreferenceScreen(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    @Override
    public final void s(e0_2 holder) {
        super.s(holder);
        View view = holder.a;
        boolean isEnabled = m() && this.enabledState;
        // The views are looked up on every bind, since the row holder may be recycled.
        this.titleView = (TextView) view.findViewById(android.R.id.title);
        this.summaryView = (TextView) view.findViewById(android.R.id.summary);
        this.titleView.setEnabled(isEnabled);
        this.summaryView.setEnabled(isEnabled);
        View switchView = view.findViewById(android.R.id.switch_widget);
        // findViewById may return null here, so the switch is only touched when present;
        // clickability is turned off too, so the switch does not take taps itself while disabled.
        if (switchView != null) {
            switchView.setEnabled(isEnabled);
            switchView.setClickable(isEnabled);
        }
    }

    @Override
    public final void t() {
        if (this.enabledState) {
            if (this.clickIntent != null) {
                this.context.startActivity(this.clickIntent);
            }
            // The event is sent only when both strings are set.
            if (this.confirmLabel != null && this.confirmDetail != null) {
                SALogger.sendSimpleEvent(this.confirmLabel, this.confirmDetail);
            }
        } else if (this.disabledMessage != null && !this.disabledMessage.isEmpty()) {
            Toast.makeText(this.context, this.disabledMessage, Toast.LENGTH_SHORT).show();
        }
    }
}
