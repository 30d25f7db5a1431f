/*
 * Shows a dialog asking whether to install an app that package verification flagged as harmful,
 * then reports the user's answer to a content provider. onCreate reads the verification id,
 * package details and an expiry time from the launching intent. If the request has already
 * expired, it finishes at once. Otherwise it builds and shows the dialog and posts
 * ExpirationTimeoutTask on a Handler for the time that is left. The button, cancel, learn-more and
 * timeout helpers each receive this activity. updateVerificationStatus is the single point that
 * writes a verdict and finishes, and onDestroy removes the pending timeout and releases the dialog
 * and icon.
 */
package com.samsung.android.sm.security.ui;

import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.format.DateFormat;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.samsung.android.lool.R;
import com.samsung.android.util.SemLog;

import java.util.Date;

import analytics.SALogger;
import app.excepted.ui.ClickDispatcher;
import app.compat.DcFeatureConfig;
import protection.DeviceProtectionChecker;
import app.scroll.AnchoredDialogActivity;

public class AppVerificationDialog extends AnchoredDialogActivity {
    public AlertDialog.Builder builder;
    public AlertDialog dialog;
    public Handler handler;
    public ImageView appIconView;
    /**
     * Posted in onCreate for the time left until expiry. It is removed in onDestroy only when both
     * it and the handler are non-null.
     */
    public ExpirationTimeoutTask timeoutTask;
    public String screenId;
    /**
     * Taken from the intent, with 0 when the extra is missing. It becomes the first path segment
     * of the status URI.
     */
    public int verificationId;

    /**
     * updateVerificationStatus appends "<id>/<status>" to this URI, for example id 12 with
     * VERIFICATION_REJECT gives .../app_verification/12/VERIFICATION_REJECT.
     */
    public static final Uri APP_VERIFICATION_URI =
            Uri.parse("content://com.samsung.android.sm.security.devicesecurityprovider/app_verification");

    /**
     * Leaving the screen, for example by pressing Home, counts as a refusal: the verdict is
     * reported and the activity finishes.
     */
    @Override
    public final void onUserLeaveHint() {
        super.onUserLeaveHint();
        SemLog.d("AppVerificationDialog", "AppVerificationDialog.onUserLeaveHint");
        updateVerificationStatus("VERIFICATION_REJECT");
    }

    @Override
    public final void onDestroy() {
        // A dialog still showing when its activity is destroyed leaks its window, so it is
        // dismissed first.
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        if (appIconView != null) {
            appIconView.setImageDrawable(null);
            appIconView = null;
        }
        builder = null;
        // Without this, a pending timeout would still run against an activity that is already
        // destroyed.
        if (handler != null && timeoutTask != null) {
            handler.removeCallbacks(timeoutTask);
        }
        handler = null;
        timeoutTask = null;
        super.onDestroy();
    }

    /**
     * Static so a listener holding the activity can call it. The analytics event is sent only
     * after startActivity succeeds. When no app can handle the URL, the error is logged and the
     * dialog stays open.
     */
    public static void openLearnMoreLink(AppVerificationDialog appVerificationDialog, String url) {
        String linkUrl = url;
        try {
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setData(Uri.parse(linkUrl));
            // Opening the link is no leaving by the user: without this flag onUserLeaveHint
            // would reject the install.
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
            appVerificationDialog.startActivity(intent);
            SALogger.sendSimpleEvent(appVerificationDialog.screenId, appVerificationDialog.getString(R.string.eventID_ThreatsAppInstallPopup_LearnMore));
        } catch (ActivityNotFoundException e) {
            SemLog.e("AppVerificationDialog", "start learn more ", e);
        }
    }

    /**
     * The verdict travels only in the URI path, so the ContentValues stay empty. The activity
     * finishes after every update, whatever the outcome.
     */
    public final void updateVerificationStatus(String action) {
        String status = action;
        ContentValues values = new ContentValues();
        getContentResolver().update(Uri.withAppendedPath(APP_VERIFICATION_URI, this.verificationId + "/" + status), values, null, null);
        finish();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        Bundle bundle = savedInstanceState;
        super.onCreate(bundle);
        Window window = getWindow();
        if (window != null) {
            // Keep other apps' overlays from covering the verification dialog.
            try {
                window.setHideOverlayWindows(true);
            } catch (SecurityException e) {
                SemLog.e("AppVerificationDialog", "SecurityException : " + e.getMessage());
            }
        }
        Intent intent = getIntent();
        this.verificationId = intent.getIntExtra("android.content.pm.extra.VERIFICATION_ID", 0);
        String packageName = intent.getStringExtra("com.samsung.android.sm.security.appverification.EXTRA_THREAT_PACKAGE_NAME");
        String versionName = intent.getStringExtra("com.samsung.android.sm.security.appverification.EXTRA_THREAT_PACKAGE_VERSION");
        String url = intent.getStringExtra("com.samsung.android.sm.security.appverification.EXTRA_THREAT_URL");
        // Falls back to the current time, and only the date part is shown to the user.
        long detectionTime = intent.getLongExtra("com.samsung.android.sm.security.appverification.EXTRA_THREAT_DETECTED_TIME", System.currentTimeMillis());
        // The expiry is in the elapsedRealtime time base, not wall-clock time. It defaults to
        // 3600000 ms, one hour from now.
        long expirationTime = intent.getLongExtra("com.samsung.android.sm.security.appverification.EXTRA_VERIFICATION_PENDING_EXPIRATION_TIME", SystemClock.elapsedRealtime() + 3600000);
        // Finishes without reporting any status, because the request has already expired.
        if (SystemClock.elapsedRealtime() >= expirationTime) {
            SemLog.w("AppVerificationDialog", "AppVerificationDialog.onCreate(): User did not decide an action until timeout");
            finish();
            return;
        }
        this.screenId = getString(R.string.screenID_ThreatsAppInstallPopup);
        this.builder = new AlertDialog.Builder(this);
        // Cancelable, so that Back reaches VerificationCancelListener.
        this.builder.setCancelable(true);
        this.builder.setTitle(R.string.title_security);
        View contentView = ((LayoutInflater) getSystemService("layout_inflater")).inflate(R.layout.security_verification_dialog, null);
        BitmapDrawable icon = new BitmapDrawable((Bitmap) intent.getParcelableExtra("com.samsung.android.sm.security.appverification.EXTRA_THREAT_PACKAGE_ICON"));
        this.appIconView = (ImageView) contentView.findViewById(R.id.iv_app_icon);
        this.appIconView.setImageDrawable(icon);
        ((TextView) contentView.findViewById(R.id.tv_app_name)).setText(packageName);
        ((TextView) contentView.findViewById(R.id.tv_app_version)).setText(getString(R.string.version, new Object[]{versionName}));
        ((TextView) contentView.findViewById(R.id.tv_app_detected)).setText(getString(R.string.detected_on, new Object[]{DateFormat.getDateFormat(this).format(new Date(detectionTime))}));
        TextView descriptionView = (TextView) contentView.findViewById(R.id.tv_description);
        descriptionView.setText(getString(DcFeatureConfig.isPropertyEnabled("screen.res.tablet") ? R.string.security_verification_app_harmful_tablet : R.string.security_verification_app_harmful_phone));
        TextView learnMoreView = (TextView) contentView.findViewById(R.id.tv_learn_more);
        int marginTop = getResources().getDimensionPixelSize(R.dimen.security_verification_dialog_desc_text_margin_top);
        int marginBottom = getResources().getDimensionPixelSize(R.dimen.security_verification_dialog_learn_more_text_margin_bottom);
        ViewGroup.MarginLayoutParams desLayoutParams = (ViewGroup.MarginLayoutParams) descriptionView.getLayoutParams();
        // When Learn more is unavailable, the link is hidden and the description receives the top
        // and bottom spacing instead.
        if (!DeviceProtectionChecker.isLearnMoreAvailable(this)) {
            learnMoreView.setVisibility(View.GONE);
            desLayoutParams.setMargins(0, marginTop, 0, marginBottom);
        }
        // 8 is Paint.UNDERLINE_TEXT_FLAG, so the link text is drawn underlined.
        learnMoreView.setPaintFlags(learnMoreView.getPaintFlags() | 8);
        learnMoreView.setOnClickListener(new ClickDispatcher(7, this, url));
        learnMoreView.setMovementMethod(LinkMovementMethod.getInstance());
        this.builder.setView(contentView);
        this.handler = new Handler();
        this.timeoutTask = new ExpirationTimeoutTask(this);
        SemLog.d("AppVerificationDialog", "AppVerificationDialog.onCreate() - expiration = " + expirationTime + ". current = " + SystemClock.elapsedRealtime());
        // The delay is the time that is left, for example an expiry of 5,000,000 at a current time
        // of 4,000,000 gives 1,000,000 ms. The check above keeps this delay positive at that
        // moment.
        this.handler.postDelayed(this.timeoutTask, expirationTime - SystemClock.elapsedRealtime());
        this.builder.setPositiveButton(R.string.security_dialog_positive_btn, new InstallAnywayClickListener(this));
        this.builder.setNegativeButton(R.string.security_dialog_negative_btn, new DoNotInstallClickListener(this));
        this.builder.setOnCancelListener(new VerificationCancelListener(this));
        this.dialog = this.builder.create();
        this.dialog.seslSetBackgroundBlurEnabled(true);
        // A touch outside the dialog cancels it, and that cancel goes to the same cancel listener
        // as Back.
        this.dialog.setCanceledOnTouchOutside(true);
        this.dialog.show();
    }
}
