/*
 * A preference row that can look and act disabled without being disabled in the framework sense.
 * While the clickable flag is false, every view in the bound row is greyed out and a click shows a
 * short toast with the configured message. While it is true, a click launches the target intent if
 * one is set, logs an analytics event with the stored screen and event names, and then runs the
 * normal preference click. setClickable triggers a rebind so the row's look follows the flag.
 */
package com.samsung.android.sm.ui.preference;

import android.content.Context;
import android.content.Intent;
import android.preference.Preference;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.samsung.android.sm.base.AnalyticsLogger;

public class DisabledAppearancePreference extends Preference {

    protected boolean clickable = true;
    private String disabledMessage = "";
    private Intent targetIntent = null;
    private Context context;
    private String eventScreen;
    private String eventName;

    public DisabledAppearancePreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    @Override
    protected void onBindView(View view) {
        super.onBindView(view);
        // The row is drawn enabled only when both the framework enabled state and the clickable
        // flag are true, so turning off either one greys out the whole row.
        setChildrenEnabled(view, this.isEnabled() && clickable);
    }

    /**
     * Recurses through nested view groups, so every descendant gets the same state, not just the
     * direct children.
     */
    protected void setChildrenEnabled(View row, boolean enabled) {
        row.setEnabled(enabled);
        if (row instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup) row;
            for (int i = 0; i < vg.getChildCount(); i++) {
                setChildrenEnabled(vg.getChildAt(i), enabled);
            }
        }
    }

    public void setClickable(boolean clickable) {
        this.clickable = clickable;
        // notifyChanged makes the list rebind this row, which runs onBindView again and refreshes
        // the greyed look.
        notifyChanged();
    }

    public void setDisabledMessage(String message) {
        this.disabledMessage = message;
    }

    public void setTargetIntent(Intent intent) {
        targetIntent = intent;
    }

    public void setEventNames(String screenId, String eventId) {
        eventScreen = screenId;
        eventName = eventId;
    }

    @Override
    protected void onClick() {
        if (clickable) {
            if (targetIntent != null) {
                context.startActivity(targetIntent);
                // The event is logged only when an intent was actually started; the names stay
                // null if setEventNames was never called.
                AnalyticsLogger.logEvent(eventScreen, eventName);
            }
            super.onClick();
        } else {
            Toast.makeText(context, disabledMessage, Toast.LENGTH_SHORT).show();
        }
    }
}
