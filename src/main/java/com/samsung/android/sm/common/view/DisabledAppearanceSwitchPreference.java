/*
 * A DcSwitchPreference that looks disabled when enabledState is false, even if m() is true. A
 * click in that state shows disabledMessage as a short toast instead of running the superclass's
 * t(). Binding keeps the search highlight from super.s, then sets enabled on the title, summary
 * and switch views.
 */
package com.samsung.android.sm.common.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.preference.e0_2;

public class DisabledAppearanceSwitchPreference extends DcSwitchPreference {
    public final Context context;
    /**
     * Read only during bind and click; after changing it, call updateState so the row is shown
     * with the new value.
     */
    public boolean enabledState = true;
    public String disabledMessage = "";
    public TextView titleView;
    public TextView summaryView;

    public DisabledAppearanceSwitchPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    @Override
    public final void s(e0_2 holder) {
        super.s(holder);
        View view = holder.a;
        boolean isEnabled = m() && this.enabledState;
        this.titleView = (TextView) view.findViewById(android.R.id.title);
        this.summaryView = (TextView) view.findViewById(android.R.id.summary);
        this.titleView.setEnabled(isEnabled);
        this.summaryView.setEnabled(isEnabled);
        View switchView = view.findViewById(android.R.id.switch_widget);
        if (switchView != null) {
            // Unlike DisableAppearanceSwitchPreferenceScreen, only the enabled flag is set here;
            // clickability stays as the base bind left it.
            switchView.setEnabled(isEnabled);
        }
    }

    @Override
    public final void t() {
        if (this.enabledState) {
            super.t();
        } else if (!TextUtils.isEmpty(this.disabledMessage)) {
            Toast.makeText(this.context, this.disabledMessage, Toast.LENGTH_SHORT).show();
        }
    }

    /** Shows the row again with its current enabled state. */
    public final void updateState() {
        o();
    }
}
