/*
 * A dialog-styled activity that shows either the security engine's privacy notice or its terms and
 * conditions. The choice depends on whether the launching intent's data URI equals the privacy
 * URI, and without a URI it finishes at once. If the EULA is already accepted, it opens the
 * matching URL. If the device security package's version code is at least 801900110, it hands off
 * to that package's EULA activity. Otherwise it builds its own alert from the stored text, logs
 * which document was opened, and closes the dialog in onDestroy.
 */
package com.samsung.android.sm.security.ui;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import analytics.SALogger;
import app.util.AppManagerUtils;
import app.scroll.AnchoredDialogActivity;
import callback.EulaCancelListener;
import com.samsung.android.lool.R;
import com.samsung.android.sm.battery.ui.deterioration.ActivityFinishClickListener;
import com.samsung.android.sm.security.model.eula.SecurityEulaManager;
import app.devicesecurity.DeviceSecurityDbUtils;
import eula.EulaTextResources;
import protection.DeviceProtectionChecker;

public class SecurityEulaMessageActivity extends AnchoredDialogActivity {
    public Context mContext;
    public AlertDialog mDialog;
    /**
     * True when the intent asks for the privacy notice; false selects the terms and conditions.
     */
    public boolean mIsIntentForPrivacyPolicy = false;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getApplicationContext();

        Uri uri = getIntent().getData();
        if (uri == null) {
            finish();
            return;
        }

        DeviceSecurityDbUtils dbUtils = new DeviceSecurityDbUtils(mContext);
        // An exact string match, so any other URI, including one with extra query text, selects
        // the terms and conditions.
        mIsIntentForPrivacyPolicy = "welratia://dc.security.mcafee/privacy".equals(uri.toString());

        if (DeviceProtectionChecker.isEulaAccepted(mContext)) {
            String[] urlKeys = EulaTextResources.URL_KEYS;
            // URL_KEYS index 1 serves the privacy case and index 0 the terms.
            dbUtils.openUrlFromValue(mIsIntentForPrivacyPolicy ? urlKeys[1] : urlKeys[0]);
            finish();
            return;
        }

        // Each early path calls finish and returns, so the activity's own dialog is built only
        // when the EULA is not accepted and the package is older than this version code.
        if (AppManagerUtils.getVersionCode(mContext, "com.samsung.android.sm.devicesecurity") >= 801900110) {
            String key = mIsIntentForPrivacyPolicy ? "security_engine_privacy_notice" : "security_engine_term_and_condition";
            dbUtils.openEulaActivity(key);
            finish();
            return;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(mIsIntentForPrivacyPolicy ? R.string.security_privacy_policy_title : R.string.security_eula_title);
        // The same two keys choose the stored text for the local dialog as for the hand-off above.
        String key = mIsIntentForPrivacyPolicy ? "security_engine_privacy_notice" : "security_engine_term_and_condition";
        new SecurityEulaManager(this);
        CharSequence text = new DeviceSecurityDbUtils(this).getValue(key);

        // OK is handled by ActivityFinishClickListener. Cancelling, by back or by a touch outside
        // (enabled below), goes to EulaCancelListener.
        builder.setMessage(text)
                .setPositiveButton(R.string.ok, new ActivityFinishClickListener(2, this))
                .setCancelable(true)
                .setOnCancelListener(new EulaCancelListener(this, 3));

        mDialog = builder.create();
        mDialog.seslSetBackgroundBlurEnabled(true);
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.show();

        // The analytics event is sent after the dialog is shown and names the same document the
        // dialog displays.
        if (mIsIntentForPrivacyPolicy) {
            SALogger.sendSimpleEvent(mContext.getString(R.string.screenID_SecurityMain), mContext
                    .getString(R.string.eventID_SecurityMainItem_McAfeePrivacy));
        } else {
            SALogger.sendSimpleEvent(mContext.getString(R.string.screenID_SecurityMain), mContext
                    .getString(R.string.eventID_SecurityMainItem_McAfeeLicense));
        }
    }

    @Override
    public final void onDestroy() {
        // The null check covers the early-finish paths, where no dialog was built. Clearing the
        // field keeps the activity from holding a dismissed dialog.
        if (mDialog != null) {
            mDialog.dismiss();
            mDialog = null;
        }

        super.onDestroy();
    }
}
