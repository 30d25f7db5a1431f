/*
 * Shows a prompt for an app flagged as harmful, built from intent extras, and reports the user's
 * choice to a content provider under the verification id. onCreate first compares the pending
 * expiration with elapsedRealtime and finishes at once if it has passed. Otherwise it builds the
 * dialog and posts a DismissTask for the remaining time. The install button sends an allow
 * response; cancel, back, touching outside and leaving the screen send a reject response.
 * onDestroy dismisses the dialog and removes the pending DismissTask so it cannot run after
 * destruction.
 */
package com.samsung.android.sm.ui.security;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.samsung.android.lool.R;
import com.samsung.android.sm.base.CrashStatsReporter;
import com.samsung.android.sm.base.SmApplication;
import com.samsung.android.sm.common.security.FormatUtils;
import com.samsung.android.sm.common.security.ProviderUris;
import com.samsung.android.sm.ui.base.BaseDialogActivity;

public class AppVerificationDialog extends BaseDialogActivity {
    private AlertDialog dialog;
    private AlertDialog.Builder builder;
    private ImageView iconView;
    private Handler handler;
    private Runnable dismissRunnable;
    /**
     * Taken from the platform's verification-id extra, or 0 when it is absent; used as the first
     * path segment of every response URI.
     */
    private int verificationId;

    /**
     * Runs when the expiration is reached and finishes without calling sendVerificationResponse,
     * so a timed-out prompt sends no allow or reject update.
     */
    private class DismissTask implements Runnable {
        private DismissTask() {
        }

        public void run() {
            AppVerificationDialog.this.finish();
        }
    }

    private class PositiveListener implements DialogInterface.OnClickListener {
        private PositiveListener() {
        }

        public void onClick(DialogInterface dialog, int which) {
            AppVerificationDialog.this.sendVerificationResponse("VERIFICATION_ALLOW");
        }
    }

    private class NegativeListener implements DialogInterface.OnClickListener {
        private NegativeListener() {
        }

        public void onClick(DialogInterface dialog, int which) {
            AppVerificationDialog.this.sendVerificationResponse("VERIFICATION_REJECT");
        }
    }

    /**
     * Cancellation comes from the back key or, because of setCanceledOnTouchOutside(true), a touch
     * outside the dialog; both are treated as a rejection.
     */
    private class CancelListener implements DialogInterface.OnCancelListener {
        private CancelListener() {
        }

        public void onCancel(DialogInterface dialog) {
            AppVerificationDialog.this.sendVerificationResponse("VERIFICATION_REJECT");
        }
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        this.verificationId = intent.getIntExtra("android.content.pm.extra.VERIFICATION_ID", 0);
        String pkgName = intent.getStringExtra("com.samsung.android.sm.security.appverification.EXTRA_THREAT_PACKAGE_NAME");
        String pkgVersion = intent.getStringExtra("com.samsung.android.sm.security.appverification.EXTRA_THREAT_PACKAGE_VERSION");
        intent.getStringExtra("com.samsung.android.sm.security.appverification.EXTRA_THREAT_NAME");
        String securitySite = intent.getStringExtra("com.samsung.android.sm.security.appverification.EXTRA_THREAT_URL");
        // Falls back to the current wall-clock time, so the dialog then shows "detected on" as
        // now.
        long detectedTime = intent.getLongExtra("com.samsung.android.sm.security.appverification.EXTRA_THREAT_DETECTED_TIME", System.currentTimeMillis());
        // Defaults to one hour from now when no expiration is supplied
        long expirationTime = intent.getLongExtra("com.samsung.android.sm.security.appverification.EXTRA_VERIFICATION_PENDING_EXPIRATION_TIME", SystemClock.elapsedRealtime() + 3600000);
        // The expiration is on the elapsedRealtime base (time since boot), not wall-clock time.
        // For example, an expiration of 5,000,000 with the clock at 5,000,001 ends the activity
        // before any dialog is built.
        if (SystemClock.elapsedRealtime() >= expirationTime) {
            SecurityLog.error("AppVerificationDialog.onCreate(): User did not decide an action until timeout");
            finish();
            return;
        }
        this.builder = new AlertDialog.Builder(this);
        this.builder.setCancelable(true);
        this.builder.setTitle(R.string.title_security);
        LayoutInflater inflater = (LayoutInflater) getSystemService("layout_inflater");
        View layout = inflater.inflate(R.layout.security_verification_dialog, null);
        Bitmap bitmap = (Bitmap) intent.getParcelableExtra("com.samsung.android.sm.security.appverification.EXTRA_THREAT_PACKAGE_ICON");
        BitmapDrawable appIcon = new BitmapDrawable(bitmap);
        if (appIcon != null) {
            this.iconView = (ImageView) layout.findViewById(R.id.iv_app_icon);
            this.iconView.setImageDrawable(appIcon);
        }
        // Records the flagged package name through CrashStatsReporter before the views are filled.
        CrashStatsReporter.insertLog(this, "MWAP", pkgName);
        ((TextView) layout.findViewById(R.id.tv_app_name)).setText(pkgName);
        ((TextView) layout.findViewById(R.id.tv_app_version)).setText(getString(R.string.version, new Object[]{pkgVersion}));
        ((TextView) layout.findViewById(R.id.tv_app_detected)).setText(getString(R.string.detected_on, new Object[]{FormatUtils.formatDateTime(this, detectedTime)}));
        ((TextView) layout.findViewById(R.id.tv_description)).setText(getString(SmApplication.hasFeature("screen.res.tablet") ? R.string.security_verification_app_harmful_tablet : R.string.security_verification_app_harmful_phone));
        TextView tv = (TextView) layout.findViewById(R.id.tv_more_information);
        // The link text points at the threat URL extra. LinkMovementMethod is needed so that taps
        // on the link span are actually followed.
        tv.setText(FormatUtils.makeLinkText(getString(R.string.security_link_more_info), securitySite));
        tv.setMovementMethod(LinkMovementMethod.getInstance());
        this.builder.setView(layout);
        this.handler = new Handler();
        this.dismissRunnable = new DismissTask();
        SecurityLog.debug("AppVerificationDialog.onCreate() - expiration = " + expirationTime + ". current = " + SystemClock.elapsedRealtime());
        // The delay is the time left until expiration; with the default of one hour ahead it is
        // about 3,600,000 ms. When it fires, the activity closes.
        this.handler.postDelayed(this.dismissRunnable, expirationTime - SystemClock.elapsedRealtime());
        this.builder.setPositiveButton(R.string.install, new PositiveListener());
        this.builder.setNegativeButton(android.R.string.cancel, new NegativeListener());
        this.builder.setOnCancelListener(new CancelListener());
        this.dialog = this.builder.create();
        this.dialog.setCanceledOnTouchOutside(true);
        this.dialog.show();
    }

    /**
     * The response travels in the URI path, not in the empty ContentValues. For example, id 42
     * with an allow gives VERIFICATION_URI/42/VERIFICATION_ALLOW. The activity then finishes, so
     * each user choice produces one update followed by the activity closing.
     */
    final void sendVerificationResponse(String response) {
        getContentResolver().update(Uri.withAppendedPath(ProviderUris.VERIFICATION_URI, Integer.toString(this.verificationId) + "/" + response), new ContentValues(), null, null);
        finish();
    }

    public void onDestroy() {
        if (this.dialog != null) {
            this.dialog.dismiss();
            this.dialog = null;
        }
        if (this.iconView != null) {
            this.iconView.setImageDrawable(null);
            this.iconView = null;
        }
        this.builder = null;
        // handler and dismissRunnable stay null when onCreate returned early on timeout, so this
        // check avoids touching them in that case.
        if (!(this.handler == null || this.dismissRunnable == null)) {
            this.handler.removeCallbacks(this.dismissRunnable);
        }
        this.handler = null;
        this.dismissRunnable = null;
        super.onDestroy();
    }

    /**
     * Pressing Home or otherwise leaving the screen by user action counts as rejecting the
     * install.
     */
    public void onUserLeaveHint() {
        SecurityLog.debug("AppVerificationDialog.onUserLeaveHint");
        sendVerificationResponse("VERIFICATION_REJECT");
    }
}
