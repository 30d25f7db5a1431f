/*
 * Shows a cancellable dialog asking the user to turn on malware protection under a license
 * agreement, and reports the choice as the activity result. onCreate first checks who launched the
 * activity and whether agreement is already stored in EulaPreferences. It then builds the dialog,
 * replaces the message with the stored agreement text with its links rewired, and installs a
 * movement method that handles link taps. Agreeing stores true, broadcasts a widget update and
 * returns RESULT_OK; declining stores false and also returns RESULT_OK; cancelling returns
 * RESULT_CANCELED. onNewIntent and onResume repeat the already-agreed check, which finishes with
 * RESULT_OK when agreement is stored.
 */
package com.samsung.android.sm.security;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.method.MovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.samsung.android.lool.R;
import com.samsung.android.sm.base.BaseActivity;
import com.samsung.android.sm.common.util.DeviceStateUtils;
import com.samsung.android.sm.core.samsunganalytics.AnalyticsLogger;
import com.samsung.android.sm.security.model.trigger.SecurityBridgeReceiver;
import com.samsung.android.sm.security.data.eula.EulaPreferences;
import com.samsung.android.util.SemLog;

import lib.common.app.base.util.system.SystemPropertyUtils;

/**
 * Displays a software EULA.
 */
public class SecurityEulaActivity extends BaseActivity {

    private static final String TAG = "SB_EulaActivity";
    /**
     * Holds this activity; used for resources, the theme and launching the agreement screen.
     */
    private Context context;
    private AlertDialog.Builder dialogBuilder;
    private AlertDialog dialog;
    private EulaPreferences eulaPreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        context = this;
        eulaPreferences = new EulaPreferences(this);

        // A rejected caller finishes at once. The result is RESULT_OK only when
        // isUnauthorizedCaller took its protection-disabled branch; otherwise it is the default
        // canceled result.
        if (isUnauthorizedCaller()) {
            finish();
            return;
        }

        // check if user agreed on eula yet
        if (finishIfAlreadyAgreed()) {
            SemLog.d(TAG, "eula is already agreed");
            finish();
            return;
        }

        SemLog.d(TAG, "show dialog");
        dialogBuilder = new AlertDialog.Builder(this);
        dialogBuilder.setCancelable(true);
        dialogBuilder.setTitle(getText(R.string.security_eula_malware_title));
        dialogBuilder.setPositiveButton(getString(R.string.security_eula_activate), new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface arg0, int arg1) {
                SemLog.d(TAG, "Positive btn clicked");
                // Agreement is stored first. The broadcast is then made explicit to
                // SecurityBridgeReceiver within this package.
                eulaPreferences.setEulaAgreed(true);

                Intent intent = new Intent("com.samsung.android.sm.security.ACTION_WIDGET_UPDATE");
                intent.setPackage(getPackageName());
                intent.setClass(getApplicationContext(), SecurityBridgeReceiver.class);
                sendBroadcast(intent);

                // The result is set before finish() so the caller receives it.
                setResult(Activity.RESULT_OK, new Intent());

                if (dialog != null) {
                    dialog.hide();
                }
                AnalyticsLogger.insertEventLog(getResources().getString(R.string.screenID_AntiMalwarePopup),
                        getString(R.string.eventID_AntiMalwarePopup_TurnOn));
                finish();
            }
        });
        dialogBuilder.setNegativeButton(getString(R.string.disagree), new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface arg0, int arg1) {
                SemLog.d(TAG, "Negative btn clicked");
                eulaPreferences.setEulaAgreed(false);
                // Declining still reports RESULT_OK; only the cancel path below reports
                // RESULT_CANCELED.
                setResult(Activity.RESULT_OK, new Intent());

                if (dialog != null) {
                    dialog.hide();
                }
                AnalyticsLogger.insertEventLog(getResources().getString(R.string.screenID_AntiMalwarePopup),
                        getString(R.string.eventID_AntiMalwarePopup_Cancel));
                finish();
            }
        });
        dialogBuilder.setCancelable(true);
        // A back press, or a tap outside the dialog given setCanceledOnTouchOutside below, lands
        // here without changing the stored agreement.
        dialogBuilder.setOnCancelListener(new DialogInterface.OnCancelListener() {

            public void onCancel(DialogInterface dialog) {
                SemLog.d(TAG, "canceled");

                setResult(Activity.RESULT_CANCELED, new Intent());

                // The listener's parameter shadows the field, hence the qualified reference.
                if (SecurityEulaActivity.this.dialog != null) {
                    SecurityEulaActivity.this.dialog.hide();
                }
                finish();
            }
        });
        dialogBuilder.setMessage(R.string.security_eula_malware_content);
        dialog = dialogBuilder.create();
        dialog.setCanceledOnTouchOutside(true);
        // The message view is looked up only after show(), once the dialog's content views exist.
        dialog.show();

        TextView message = (TextView) dialog.findViewById(android.R.id.message);

        // modify link color
        message.setLinkTextColor(context.getResources().getColor(R.color.web_link_text_color_theme, context.getTheme()));
        message.setHighlightColor(context.getResources().getColor(R.color.weblink_color_press, context.getTheme()));

        // Replaces the text given to setMessage with the spannable from EulaPreferences.
        setupAgreementLinks(message);

        // Focus is granted on press and withdrawn on release or cancel. Returning false leaves the
        // event to the movement method and click handling.
        message.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    view.setFocusable(true);
                    view.setFocusableInTouchMode(true);
                    view.requestFocus();
                }
                if (motionEvent.getAction() == MotionEvent.ACTION_CANCEL || motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    view.setFocusable(false);
                    view.setFocusableInTouchMode(false);
                }
                return false;
            }
        });

        // With either assistive setting on, a tap anywhere on the message opens the agreement
        // screen; otherwise any earlier click listener is removed.
        if (DeviceStateUtils.isAssistiveModeOn(context) || DeviceStateUtils.isAssistiveInputOn(context)) {
            message.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openMessageActivity();
                }
            });
        } else {
            message.setOnClickListener(null);
        }

    }

    /**
     * When the test property is true, all checks are skipped. Otherwise the calling component,
     * which is present only when the activity was started for a result, must come from this
     * package or one of two listed packages. Even then, if the protection-disable property is
     * true, the caller still counts as unauthorized but the result is preset to RESULT_OK, so
     * onCreate finishes with that result. A null caller is rejected without logging.
     */
    private boolean isUnauthorizedCaller() {
        boolean isUnauthorizedCaller = true;

        if (SystemPropertyUtils.getBoolean("test.from.setupwizard")) {
            isUnauthorizedCaller = false;
            return isUnauthorizedCaller;
        }

        ComponentName component = getCallingActivity();

        if (component != null && (component.getPackageName().equals(getPackageName())
                || component.getPackageName().equals("com.sec.android.app.SecSetupWizard") // SetupWizard
                || component.getPackageName().equals("com.samsung.securitydashboard1"))) {
            if (SystemPropertyUtils.getBoolean("security.antimalware.disable")) {
                setResult(Activity.RESULT_OK, new Intent());
            } else {
                isUnauthorizedCaller = false;
            }
        } else if (component != null) {
            SemLog.d(TAG, "isUnauthorizedSender : " + component.getPackageName());
        }

        return isUnauthorizedCaller;
    }

    /**
     * When agreement is stored, sets RESULT_OK, finishes and returns true so onCreate stops before
     * building the dialog. Otherwise it returns false with no side effects.
     */
    private boolean finishIfAlreadyAgreed() {
        // check if user agreed on eula yet
        boolean isEulaAgreed = eulaPreferences.isEulaAgreed();
        if (isEulaAgreed) {
            setResult(Activity.RESULT_OK, new Intent());
            finish();
            SemLog.d(TAG, "eula is already agreed by user");
            return true;
        }

        return false;
    }

    @Override
    protected void onDestroy() {

        // Dismissing here keeps the dialog window from outliving the activity; the button handlers
        // only hide it.
        if (dialog != null) {
            dialog.dismiss();
        }
        dialogBuilder = null;
        dialog = null;

        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // An unauthorized new intent is ignored rather than finishing the activity that is already
        // showing.
        if (isUnauthorizedCaller()) {
            return;
        }

        finishIfAlreadyAgreed();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The check runs on every resume, so agreement stored while this activity was paused
        // finishes it with RESULT_OK.
        finishIfAlreadyAgreed();

        AnalyticsLogger.insertScreenLog(getResources().getString(R.string.screenID_AntiMalwarePopup));
    }

    private void setupAgreementLinks(TextView messageTextView) {
        Spannable messageText = eulaPreferences.getEulaMessage();
        // Replace each link with one that opens the agreement screen
        URLSpan[] urlSpans = messageText.getSpans(0, messageText.length(), URLSpan.class);

        // The spans were copied into an array first, so removing and adding spans inside the loop
        // does not disturb the iteration.
        for (URLSpan urlSpan : urlSpans) {
            String url = urlSpan.getURL();
            if (url != null) {
                int start = messageText.getSpanStart(urlSpan);
                int end = messageText.getSpanEnd(urlSpan);
                messageText.removeSpan(urlSpan);
                // The replacement covers the same range with the same URL, but its onClick logs an
                // event and opens the agreement screen instead of following the URL.
                messageText.setSpan(new URLSpan(url) {
                    @Override
                    public void onClick(View view) {
                        AnalyticsLogger.insertEventLog(getResources().getString(R.string.screenID_AntiMalwarePopup),
                                getString(R.string.eventID_AntiMalwarePopup_AgreementLink));
                        openMessageActivity();

                    }
                }, start, end, 0);
            }
        }

        messageTextView.setText(messageText);
        messageTextView.setMovementMethod(AgreementLinkMovementMethod.getInstance());

    }

    /**
     * Maps a touch to a text offset and fires the ClickableSpan found there.
     */
    private static class AgreementLinkMovementMethod extends LinkMovementMethod {

        /**
         * Created lazily on first use; getInstance returns this same object to every caller.
         */
        private static AgreementLinkMovementMethod instance;

        public static MovementMethod getInstance() {
            if (instance == null) {
                instance = new AgreementLinkMovementMethod();
            }

            return instance;
        }

        @Override
        public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
            int action = event.getAction();

            if (action == MotionEvent.ACTION_UP ||
                    action == MotionEvent.ACTION_DOWN) {
                // Touch coordinates become layout coordinates. For example, x = 120 with 16 px of
                // total left padding and no scroll gives x = 104 for the offset lookup; y is
                // converted the same way before the line is chosen.
                int x = (int) event.getX();
                int y = (int) event.getY();

                x -= widget.getTotalPaddingLeft();
                y -= widget.getTotalPaddingTop();

                x += widget.getScrollX();
                y += widget.getScrollY();

                Layout layout = widget.getLayout();
                int line = layout.getLineForVertical(y);
                int off = layout.getOffsetForHorizontal(line, x);

                ClickableSpan[] link = buffer.getSpans(off, off, ClickableSpan.class);

                // On press, the span's range is selected, which shows the highlight color set in
                // onCreate. On release, the selection is cleared and the first span's onClick
                // runs. Either way the event is consumed.
                if (link.length != 0) {
                    if (action == MotionEvent.ACTION_UP) {
                        Selection.removeSelection(buffer);
                        link[0].onClick(widget);
                    } else {
                        Selection.setSelection(buffer,
                                buffer.getSpanStart(link[0]),
                                buffer.getSpanEnd(link[0]));
                    }
                    return true;
                } else {
                    // Outside any link the selection is cleared, and the event falls through to
                    // the base behavior.
                    Selection.removeSelection(buffer);
                }
            }

            return super.onTouchEvent(widget, buffer, event);
        }
    }

    private void openMessageActivity() {
        // Explicit intent to the agreement screen. CLEAR_TOP with SINGLE_TOP reuses an instance
        // already in the task instead of stacking a new one, and a missing activity is only
        // logged.
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.setClass(context, SecurityEulaMessageActivity.class);
        intent.putExtra("TermAndConditionCode", 0);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_SINGLE_TOP);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            SemLog.d(TAG, "Failed to open SecurityEulaMessageActivity(McAfee)");
        }
    }
}
