/*
 * Shows a cancellable agreement dialog that records consent through SecuritySettings and returns
 * RESULT_OK to the caller in three cases: when the user agrees, when both agreements are already
 * on record, or when an accepted caller needs no agreement. onCreate first checks the calling
 * activity with isValidCaller and leaves early through finishIfAlreadyAgreed. It then builds the
 * dialog and rewrites the message's HTML anchors into EulaLinkSpan instances, so taps come back to
 * handleEulaLink. handleEulaLink and openMcAfeeEula open SecurityEulaMessageActivity with a term
 * code when the settings hold local terms text; otherwise openMcAfeeEula views a web page.
 * fromSetupWizard and fromNotification are set during onCreate and choose the tag that
 * getEulaSourceTag adds to each logged event.
 */
package com.samsung.android.sm.ui.security;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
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

import com.samsung.android.lool.R;
import com.samsung.android.sm.base.AnalyticsLogger;
import com.samsung.android.sm.base.CrashStatsReporter;
import com.samsung.android.sm.base.PackageUtils;
import com.samsung.android.sm.base.SmApplication;
import com.samsung.android.sm.common.CommonUtils;
import com.samsung.android.sm.common.security.SecuritySettings;
import com.samsung.android.sm.ui.base.BaseDialogActivity;

public class SecurityEulaActivity extends BaseDialogActivity {

    /**
     * Application context set at the start of onCreate; the link handlers use it as the package
     * context for explicit intents and for resources.
     */
    Context context;
    AlertDialog dialog;
    /**
     * Source of the agreement flags and terms text, created in onCreate before either early-exit
     * check runs.
     */
    SecuritySettings eulaManager;
    private AlertDialog.Builder dialogBuilder;
    /**
     * Set by isValidCaller when the caller is the setup-wizard package and never cleared; it
     * changes the web fallback in openMcAfeeEula and the log tag.
     */
    private boolean fromSetupWizard = false;
    /**
     * Read from the "fromNoti" extra; when true it takes priority over fromSetupWizard in
     * getEulaSourceTag.
     */
    private boolean fromNotification = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        context = getApplicationContext();
        // finishIfAlreadyAgreed reads this a few lines below, so it must exist before that check.
        eulaManager = new SecuritySettings(context);

        // A rejected caller ends here, and so does an accepted one that needs no agreement; in the
        // second case isValidCaller has already set RESULT_OK.
        if (!isValidCaller()) {
            finish();
            return;
        }

        // finishIfAlreadyAgreed has already set RESULT_OK and called finish(); the return keeps
        // the dialog from being built.
        if (finishIfAlreadyAgreed()) {
            SecurityLog.log("SecurityEulaActivity.onCreate(): eula is already agreed");
            finish();
            return;
        }

        Bundle args = getIntent().getExtras();
        if (args != null) {
            fromNotification = args.getBoolean("fromNoti", false);
        }

        SecurityLog.log("SecurityEulaActivity.onCreate() show dialog");

        dialogBuilder = new AlertDialog.Builder(this);
        dialogBuilder.setCancelable(true);
        dialogBuilder.setTitle(getText(R.string.security_eula_title));

        // Agreeing is the only place here that writes the agreement flag; it then returns
        // RESULT_OK with an empty intent.
        dialogBuilder.setPositiveButton(getString(R.string.agree), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                eulaManager.setEulaAgreed(true);

                setResult(RESULT_OK, new Intent());
                finish();
            }
        });

        // Disagree, back and an outside touch all just finish without calling setResult, so on
        // this path the caller gets the default canceled result.
        dialogBuilder.setNegativeButton(getString(R.string.disagree), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });

        dialogBuilder.setCancelable(true);
        dialogBuilder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                finish();
            }
        });

        // A message must be set before create() so that the dialog contains the
        // android.R.id.message TextView looked up below; its text is replaced with the linked
        // version afterwards.
        dialogBuilder.setMessage(R.string.security_eula_message);

        dialog = dialogBuilder.create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();

        CrashStatsReporter.logEvent(context, "ISEL", getEulaSourceTag());

        // The message view can be found only once show() has built the dialog's content.
        TextView eulaTextView = ((TextView) dialog.findViewById(android.R.id.message));
        eulaTextView.setLinkTextColor(context.getResources().getColor(R.color.weblink_color_theme, context.getTheme()));
        eulaTextView.setHighlightColor(context.getResources().getColor(R.color.weblink_color_press, context.getTheme()));

        // apply web link
        Spannable message;
        // A devicesecurity package at or above this version code gets the wording with an SCloud
        // link. In that case, if either agreement is already recorded, only the SCloud link is
        // shown, otherwise both links are. For example, McAfee agreed and SCloud not leads to
        // security_eula_message_scloud. Older versions get the single McAfee link.
        if (PackageUtils.getVersionCode(context, "com.samsung.android.sm.devicesecurity") >= 503300100) {
            if (eulaManager.isMcAfeeEulaAgreed() || eulaManager.isSCloudEulaAgreed()) {
                message = (Spannable) Html.fromHtml(getString(R.string.security_eula_message_scloud, "<a href='SCloud'>", "</a>"));
            } else {
                message = (Spannable) Html.fromHtml(getString(R.string.security_eula_message_all, "<a href='McAfee'>", "</a>", "<a href='SCloud'>", "</a>"));
            }
        } else {
            message = (Spannable) Html.fromHtml(getString(R.string.security_eula_message, "<a href='McAfee'>", "</a>"));
        }

        // Html.fromHtml turns each anchor into a URLSpan whose URL is the tag, "McAfee" or
        // "SCloud". Each one is removed and replaced by an EulaLinkSpan over the same range, so a
        // tap calls handleEulaLink instead of the URLSpan's own view action.
        URLSpan[] spans = message.getSpans(0, message.length(), URLSpan.class);
        for (int i = 0; i < spans.length; i++) {
            URLSpan span = spans[i];
            String url = span.getURL();
            if (url != null) {
                int start = message.getSpanStart(span);
                int end = message.getSpanEnd(span);
                message.removeSpan(span);
                message.setSpan(new EulaLinkSpan(this, url, url), start, end, 0);
            }
        }
        eulaTextView.setText(message);
        // The custom movement method finds the tapped span and fires it on ACTION_UP.
        eulaTextView.setMovementMethod(ClickableLinkMovementMethod.sharedInstance());
        // Asking the parent not to intercept keeps an enclosing scroll container from taking the
        // touch; returning false still lets the movement method handle the event.
        eulaTextView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                v.getParent().requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });
        // With accessibility on, a click anywhere on the message view opens the McAfee terms;
        // otherwise any click listener is cleared.
        if (CommonUtils.isAccessibilityEnabled(context)) {
            eulaTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openMcAfeeEula();
                }
            });
        } else {
            eulaTextView.setOnClickListener(null);
        }
    }

    /**
     * Routes a tag from EulaLinkSpan. "McAfee" goes to openMcAfeeEula. "SCloud" opens
     * SecurityEulaMessageActivity with term code 1, but only when SCloud terms text is available.
     * Any other tag, or missing SCloud terms, does nothing.
     */
    final void handleEulaLink(String tag) {
        if ("McAfee".equals(tag)) {
            openMcAfeeEula();
        } else if ("SCloud".equals(tag)) {
            Intent viewIntent = new Intent(Intent.ACTION_VIEW);
            if (eulaManager.getSCloudTerms() != null) {
                viewIntent.setClass(context, SecurityEulaMessageActivity.class);
                viewIntent.putExtra("TermAndConditionCode", 1);
                // SINGLE_TOP together with CLEAR_TOP reuses an existing instance of the message
                // activity in the task instead of stacking another one.
                viewIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP |
                        Intent.FLAG_ACTIVITY_CLEAR_TOP);
                try {
                    startActivity(viewIntent);
                    CrashStatsReporter.logEvent(context, "ISEL", getEulaSourceTag() + "/OwnOtherDevices");
                } catch (ActivityNotFoundException e) {
                    SecurityLog.log("SecurityEulaActivity - Failed to open SecurityMessageActivity(SCloud)");
                }
            }
        }
    }

    /**
     * With local McAfee terms, this shows them in SecurityEulaMessageActivity with term code 0.
     * Otherwise it views the web page in a new task; when started from the setup wizard, it
     * targets a named viewer activity in the devicesecurity package and passes a title and a
     * from_sm extra.
     */
    final void openMcAfeeEula() {
        Intent viewIntent = new Intent(Intent.ACTION_VIEW);
        if (eulaManager.getMcAfeeTerms() != null) {
            viewIntent.setClass(context, SecurityEulaMessageActivity.class);
            viewIntent.putExtra("TermAndConditionCode", 0);
            viewIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP |
                    Intent.FLAG_ACTIVITY_CLEAR_TOP);
        } else {
            viewIntent.setData(Uri.parse("http://home.mcafee.com/root/aboutus.aspx?id=eula"));
            viewIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (fromSetupWizard) {
                viewIntent.putExtra(Intent.EXTRA_TITLE, "home.mcafee.com");
                viewIntent.putExtra("from_sm", true);
                viewIntent.setClassName("com.samsung.android.sm.devicesecurity", "com.samsung.android.sm.devicesecurity.SecurityEulaViewActivity");
            }
        }
        // A missing target activity is logged and swallowed, leaving the dialog open; the event is
        // logged only after a successful launch.
        try {
            startActivity(viewIntent);
            CrashStatsReporter.logEvent(context, "ISEL", getEulaSourceTag() + "/OwnOtherDevices");
        } catch (ActivityNotFoundException e) {
            SecurityLog.log("SecurityEulaActivity - Failed to open SecurityEulaMessageActivity(McAfee)");
        }
    }

    /**
     * Finishes with RESULT_OK only when both agreements are recorded, since one alone is not
     * enough. onNewIntent and onResume ignore the return value because finish() has already been
     * called inside.
     */
    private boolean finishIfAlreadyAgreed() {
        if (eulaManager.isMcAfeeEulaAgreed() && eulaManager.isSCloudEulaAgreed()) {
            setResult(RESULT_OK, new Intent());
            finish();
            SecurityLog.log("eula is already agreed by user");
            return true;
        } else {
            return false;
        }
    }

    /**
     * When the test property is set, the whole check is skipped and the method returns true.
     * Otherwise only three callers are accepted: this package, the setup-wizard package and the
     * listed dashboard package. An accepted caller still gets false when no agreement is required,
     * with RESULT_OK already set.
     */
    private boolean isValidCaller() {
        boolean isSatisfied = true;
        if (!SmApplication.isPropertyEnabled("test.from.setupwizard")) {
            // This is null when the activity was not started for a result, and such a launch is
            // rejected.
            ComponentName cn = getCallingActivity();
            // 'com.samsung.securitydashboard1' is allowed to access EULA view
            if (cn == null || !(cn.getPackageName().equals(getPackageName())
                    || cn.getPackageName().equals("com.sec.android.app.SecSetupWizard")
                    || cn.getPackageName().equals("com.samsung.securitydashboard1"))) {
                isSatisfied = false;
                if (cn != null) {
                    SecurityLog.log("SecurityEulaActivity.isValidSender(): cn = " + cn.getPackageName());
                }
            } else {
                if (cn.getPackageName().equals("com.sec.android.app.SecSetupWizard")) {
                    fromSetupWizard = true;
                }

                if (SecuritySettings.isEulaNotRequired()) {
                    setResult(RESULT_OK, new Intent());
                    isSatisfied = false;
                }
            }
        }
        return isSatisfied;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The new caller is checked again before the agreement check; if it is rejected, the
        // dialog stays as it is.
        if (isValidCaller()) {
            finishIfAlreadyAgreed();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Closes the dialog if both agreements were recorded while this activity was not in the
        // foreground.
        finishIfAlreadyAgreed();
        AnalyticsLogger.sendScreenView(getString(R.string.screen_SecurityEula));
        SecurityLog.log("SecurityEulaActivity - onResume");
    }

    @Override
    protected void onDestroy() {
        // Dismissing here keeps the dialog window from outliving the activity; the fields are then
        // nulled.
        if (dialog != null) {
            dialog.dismiss();
        }
        dialogBuilder = null;
        dialog = null;
        super.onDestroy();
    }

    /**
     * The notification tag wins over the setup-wizard tag: with both flags true the result is
     * "EulaNotiActivate", and with neither it is "EulaSecurity".
     */
    final String getEulaSourceTag() {
        return fromNotification ? "EulaNotiActivate"
                : fromSetupWizard ? "EulaSetupWizard" : "EulaSecurity";
    }

    /**
     * Hit-tests DOWN and UP itself. DOWN selects the span under the finger, and UP clears that
     * selection and fires the span's onClick; both consume the event. A touch away from any link
     * clears the selection and falls through to LinkMovementMethod.
     */
    private static class ClickableLinkMovementMethod extends LinkMovementMethod {
        private static ClickableLinkMovementMethod instance;

        /**
         * Creates one shared instance on first use and returns that same instance afterwards.
         */
        public static MovementMethod sharedInstance() {
            if (instance == null) {
                instance = new ClickableLinkMovementMethod();
            }
            return instance;
        }

        @Override
        public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
            int action = event.getAction();

            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
                int x = (int) event.getX();
                int y = (int) event.getY();

                // Converts the event point to layout coordinates by subtracting padding and adding
                // scroll; for example, x=50 with 16 px left padding and no scroll gives layout
                // x=34.
                x -= widget.getTotalPaddingLeft();
                y -= widget.getTotalPaddingTop();

                x += widget.getScrollX();
                y += widget.getScrollY();

                Layout layout = widget.getLayout();
                int line = layout.getLineForVertical(y);
                int off = layout.getOffsetForHorizontal(line, x);

                // Querying the range from off to off finds any clickable span covering that
                // character; when spans overlap, only the first is used.
                ClickableSpan[] link = buffer.getSpans(off, off, ClickableSpan.class);

                if (link.length != 0) {
                    if (action == MotionEvent.ACTION_UP) {
                        Selection.removeSelection(buffer);
                        link[0].onClick(widget);
                    } else if (action == MotionEvent.ACTION_DOWN) {
                        Selection.setSelection(buffer,
                                buffer.getSpanStart(link[0]),
                                buffer.getSpanEnd(link[0]));
                    }
                    return true;
                } else {
                    Selection.removeSelection(buffer);
                }
            }
            return super.onTouchEvent(widget, buffer, event);
        }
    }
}
