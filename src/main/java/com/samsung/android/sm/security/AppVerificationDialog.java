/*
 * Shows a warning dialog for an app install that is waiting on a verification decision, and
 * reports the user's answer through a content URI built from verificationUri, the verification id
 * and a result string. onCreate reads the package details and timing from the launching intent,
 * closes at once if the expiry has passed, and otherwise builds the dialog and schedules a
 * runnable that finishes the activity at the expiry. Install-anyway sends VERIFICATION_ALLOW.
 * Do-not-install, cancelling the dialog, or leaving the activity each send VERIFICATION_REJECT.
 * onDestroy dismisses the dialog, clears the icon and removes the pending timeout.
 */
package com.samsung.android.sm.security;

import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.samsung.android.lool.R;
import com.samsung.android.sm.common.format.FormatUtils;
import com.samsung.android.sm.common.theme.BaseThemeActivity;
import com.samsung.android.sm.common.util.ViewUtils;
import com.samsung.android.sm.core.samsunganalytics.AnalyticsLogger;
import app.compat.DcFeatureConfig;
import com.samsung.android.util.SemLog;

public class AppVerificationDialog extends BaseThemeActivity {
    /**
     * sendVerificationResult appends "<id>/<result>" to this URI, for example
     * ".../app_verification/42/VERIFICATION_ALLOW" for id 42.
     */
    public static final Uri verificationUri;
    /**
     * Defaults to 0 when the launching intent carries no verification id.
     */
    private int verificationId;

    private AlertDialog.Builder dialogBuilder;
    private AlertDialog dialog;
    private ImageView iconView;
    private Handler timeoutHandler;
    private Runnable timeoutRunnable;
    private String screenId;

    static {
        verificationUri = Uri.parse("content://com.samsung.android.sm.security.devicesecurityprovider/app_verification");
    }

    /**
     * Opens the threat URL in whatever activity handles VIEW. If no handler exists, the error is
     * logged, no analytics event is sent and the dialog stays open.
     */
    private void openLearnMore(String url, View istance) {
        try {
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setData(Uri.parse(url));
            // FLAG_ACTIVITY_NO_USER_ACTION suppresses onUserLeaveHint on this activity, so opening
            // the link is not treated as a rejection.
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
            startActivity(intent);
            AnalyticsLogger.sendEvent(screenId, getString(R.string.eventID_ThreatsAppInstallPopup_LearnMore));
        } catch (ActivityNotFoundException e) {
            SemLog.e("AppVerificationDialog", "start learn more ", e);
        }
    }

    private void sendVerificationResult(String result) {
        // The result travels only in the URI path; the ContentValues are empty and no selection is
        // given. Finishing right after means every answer closes the screen.
        getContentResolver().update(Uri.withAppendedPath(verificationUri, verificationId + "/" + result), new ContentValues(), null, null);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        verificationId = intent.getIntExtra(PackageManager.EXTRA_VERIFICATION_ID, 0);
        String packageName = intent.getStringExtra("com.samsung.android.sm.security.appverification.EXTRA_THREAT_PACKAGE_NAME");
        String packageVersion = intent.getStringExtra("com.samsung.android.sm.security.appverification.EXTRA_THREAT_PACKAGE_VERSION");
        String url = intent.getStringExtra("com.samsung.android.sm.security.appverification.EXTRA_THREAT_URL");
        // Falls back to the current wall-clock time when the intent does not carry the detection
        // time.
        long detectedTime = intent.getLongExtra("com.samsung.android.sm.security.appverification.EXTRA_THREAT_DETECTED_TIME", System.currentTimeMillis());
        // The expiry is on the elapsedRealtime clock and defaults to 60 × 60 × 1000 = 3,600,000 ms
        // from now. The check below must therefore use the same clock.
        long timeoutTime = intent.getLongExtra("com.samsung.android.sm.security.appverification.EXTRA_VERIFICATION_PENDING_EXPIRATION_TIME", SystemClock.elapsedRealtime() + 60L * 60L * 1000L);
        if (SystemClock.elapsedRealtime() >= timeoutTime) {
            SemLog.w("AppVerificationDialog", "AppVerificationDialog.onCreate(): User did not decide an action until timeout");
            finish();
            return;
        }

        screenId = getString(R.string.screenID_ThreatsAppInstallPopup);

        dialogBuilder = new AlertDialog.Builder(this);
        dialogBuilder.setCancelable(true);
        dialogBuilder.setTitle(R.string.title_security);

        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View body = inflater.inflate(R.layout.security_verification_dialog, null);
        // The icon comes from the intent as a Bitmap and is wrapped in a drawable for the
        // ImageView.
        Bitmap icon = intent.getParcelableExtra("com.samsung.android.sm.security.appverification.EXTRA_THREAT_PACKAGE_ICON");
        Drawable iconDrawable = new BitmapDrawable(icon);
        iconView = (ImageView) body.findViewById(R.id.iv_app_icon);
        iconView.setImageDrawable(iconDrawable);
        TextView appName = (TextView) body.findViewById(R.id.tv_app_name);
        appName.setText(packageName);
        TextView appVersion = (TextView) body.findViewById(R.id.tv_app_version);
        appVersion.setText(getString(R.string.version, packageVersion));
        TextView appDetected = (TextView) body.findViewById(R.id.tv_app_detected);
        appDetected.setText(getString(R.string.detected_on, FormatUtils.formatDateTime(this, detectedTime)));

        // The phone wording is the default; the tablet wording replaces it when the tablet
        // property is enabled.
        int messageId = R.string.security_verification_app_harmful_phone;
        if (DcFeatureConfig.isPropertyEnabled("screen.res.tablet")) {
            messageId = R.string.security_verification_app_harmful_tablet;
        }
        TextView description = (TextView) body.findViewById(R.id.tv_description);
        description.setText(getString(messageId));

        TextView learnMore = (TextView) body.findViewById(R.id.tv_learn_more);
        ViewUtils.applyLinkStyle(learnMore);
        learnMore.setOnClickListener(v -> openLearnMore(url, v));
        // Tapping runs the click listener with the URL captured from the intent.
        learnMore.setMovementMethod(LinkMovementMethod.getInstance());

        dialogBuilder.setView(body);

        timeoutHandler = new Handler();
        timeoutRunnable = new Runnable() {
            @Override
            public void run() {
                SemLog.w("AppVerificationDialog", "AppVerificationDialog.Runnable.run(): Closed automatically because user did not decide an action");
                AppVerificationDialog.this.finish();
            }
        };
        SemLog.d("AppVerificationDialog", "AppVerificationDialog.onCreate() - expiration = " + timeoutTime + ". current = " + SystemClock.elapsedRealtime());
        // The delay is the time left until expiry. For example, an expiry of 1,000,000 ms with a
        // current time of 400,000 ms waits 600,000 ms. It was positive at the check above.
        timeoutHandler.postDelayed(timeoutRunnable, timeoutTime - SystemClock.elapsedRealtime());

        dialogBuilder.setPositiveButton(R.string.security_dialog_positive_btn, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                AnalyticsLogger.sendEvent(screenId, AppVerificationDialog.this.getString(R.string.eventID_ThreatsAppInstallPopup_InstallAnyway));
                SemLog.d("AppVerificationDialog", "AppVerificationDialog.onClick - select positive by button");
                sendVerificationResult("VERIFICATION_ALLOW");
            }
        });

        dialogBuilder.setNegativeButton(R.string.security_dialog_negative_btn, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                AnalyticsLogger.sendEvent(screenId, AppVerificationDialog.this.getString(R.string.eventID_ThreatsAppInstallPopup_DoNotInstall));
                SemLog.d("AppVerificationDialog", "AppVerificationDialog.onClick - select Negative by button");
                sendVerificationResult("VERIFICATION_REJECT");
            }
        });

        // Back or a touch outside the dialog (enabled below) cancels it, and a cancel is reported
        // as a rejection, like the negative button.
        dialogBuilder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                SemLog.d("AppVerificationDialog", "AppVerificationDialog.onCancel - select Negative other than negative button");
                sendVerificationResult("VERIFICATION_REJECT");
            }
        });

        dialog = dialogBuilder.create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    @Override
    public void onDestroy() {
        // Dismissing here keeps the dialog window from outliving the activity.
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }

        if (iconView != null) {
            iconView.setImageDrawable(null);
            iconView = null;
        }

        dialogBuilder = null;

        // Removing the callback stops the timeout runnable from calling finish after the activity
        // is destroyed.
        if (timeoutHandler != null && timeoutRunnable != null)
            timeoutHandler.removeCallbacks(timeoutRunnable);
        timeoutHandler = null;
        timeoutRunnable = null;

        super.onDestroy();
    }

    @Override
    public void onUserLeaveHint() {
        SemLog.d("AppVerificationDialog", "AppVerificationDialog.onUserLeaveHint");
        sendVerificationResult("VERIFICATION_REJECT");
    }
}
