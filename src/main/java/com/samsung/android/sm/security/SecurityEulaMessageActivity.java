/*
 * Shows a dialog holding either a privacy notice or terms text, chosen by whether the launching
 * intent's data URI matches a fixed string, and finishes at once when there is no data URI. The
 * mode flag set in onCreate drives the title, the text key and the analytics event, so it must be
 * set before the builder runs. Pressing OK or cancelling hides the dialog and finishes, and
 * onDestroy dismisses it.
 */
package com.samsung.android.sm.security;

import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import com.samsung.android.lool.R;
import com.samsung.android.sm.common.theme.BaseThemeActivity;
import com.samsung.android.sm.core.samsunganalytics.AnalyticsLogger;
import com.samsung.android.sm.security.engine.policy.PolicyTextLoader;

/**
 * To show license of MCAFee or Privacy notice.
 */
public class SecurityEulaMessageActivity extends BaseThemeActivity {
    /**
     * Assigned only after create(), so both listeners reach it through the outer instance and
     * check it for null.
     */
    private AlertDialog dialog;
    private Context context;
    /**
     * True only for an exact URI match; any other non-null URI gives terms mode.
     */
    private boolean privacyMode;

    /**
     * The key picks which policy text the loader returns, following the same flag as the title.
     */
    private CharSequence getMessageText() {
        final String key = privacyMode ? "security_engine_privacy_notice"
                : "security_engine_term_and_condition";
        final PolicyTextLoader textLoader = new PolicyTextLoader(this);
        return textLoader.loadText(key);
    }

    private int getTitleResId() {
        return privacyMode ? R.string.security_privacy_policy_title : R.string.security_eula_title;
    }

    private void sendAnalyticsEvent() {
        if (privacyMode) {
            AnalyticsLogger.sendEvent(context.getString(R.string.screenID_SecurityMain),
                    context.getString(R.string.eventID_SecurityMainItem_McAfeePrivacy));
        } else {
            AnalyticsLogger.sendEvent(context.getString(R.string.screenID_SecurityMain),
                    context.getString(R.string.eventID_SecurityMainItem_McAfeeLicense));
        }
    }
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The application context is kept for the string lookups in sendAnalyticsEvent.
        context = getApplicationContext();

        final Uri uri = getIntent().getData();
        // Without data no dialog is built and no event is sent.
        if (uri == null) {
            finish();
            return;
        }

        final String MY_MCAFEE_PRIVACY_URI = "welratia://dc.security.mcafee/privacy";

        // Exact comparison, so a trailing slash or different case selects terms mode.
        privacyMode = MY_MCAFEE_PRIVACY_URI.equals(uri.toString());
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getTitleResId())
                .setMessage(getMessageText())
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (SecurityEulaMessageActivity.this.dialog != null) {
                            SecurityEulaMessageActivity.this.dialog.hide();
                        }
                        finish();
                    }
                })
                .setCancelable(true)
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        if (SecurityEulaMessageActivity.this.dialog != null) {
                            SecurityEulaMessageActivity.this.dialog.hide();
                        }
                        finish();
                    }
                });
        dialog = builder.create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        // One event per onCreate, sent after the dialog is shown.
        sendAnalyticsEvent();
    }

    @Override
    protected void onDestroy() {
        if (dialog != null) {
            // Dismissing here keeps the dialog window from outliving the activity.
            dialog.dismiss();
            dialog = null;
        }
        super.onDestroy();
    }
}
