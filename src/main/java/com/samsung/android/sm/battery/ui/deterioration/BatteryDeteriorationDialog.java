/*
 * Shows a battery-deterioration notice as a dialog-only activity. onCreate cancels the matching
 * notification, builds and shows an AlertDialog from a title resource and a message resource, then
 * rebuilds the message so that its link opens a support web page chosen by locale. The OK button
 * is handled by MultiActionClickListener case 0, which hides the dialog, logs the tap and finishes
 * this activity. onDestroy dismisses any dialog still held, so the fields are only meaningful
 * between onCreate and onDestroy.
 */
package com.samsung.android.sm.battery.ui.deterioration;

import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialog;
import androidx.preference.n_2;

import analytics.events.AppUtils;
import app.battery.deterioration.BatteryDeteriorationUtils;
import app.base.BaseDialogActivity;
import app.logging2.SALogger;
import app.notification.NotificationHelper;
import app.util.LocaleUtils;
import app.util.SmUtils;
import app.widget.util.WidgetUtilsKt;

import com.samsung.android.lool.R;
import com.samsung.android.util.SemLog;

import java.util.Iterator;
import java.util.Set;

import ui.dialog.listener.CancelDialogListener;

public class BatteryDeteriorationDialog extends BaseDialogActivity {
    public AlertDialog.Builder builder;
    /**
     * Set to this in onCreate; the listeners and openSupportPage read resources and log events
     * through it, so it must be set before any of them run.
     */
    public BatteryDeteriorationDialog dialogHost;
    public AlertDialog mAlertDialog;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NotificationHelper.cancelNotification(this, 2004);
        // The array is read as the title resource at index 0 and the message resource at index 1.
        int[] ids = BatteryDeteriorationUtils.getNotificationContents(1);
        this.dialogHost = this;
        this.builder = new AlertDialog.Builder(this);
        this.builder.setCancelable(true);
        this.builder.setTitle(getText(ids[0]));
        this.builder.setPositiveButton(getString(R.string.ok), new MultiActionClickListener(0, this));
        this.builder.setOnCancelListener(new CancelDialogListener(this, 1));
        // The message is set here so that the dialog creates its message TextView; that view's
        // text is replaced after show().
        this.builder.setMessage(ids[1]);
        AlertDialog create = this.builder.create();
        this.mAlertDialog = create;
        create.seslSetBackgroundBlurEnabled(true);
        this.mAlertDialog.setCanceledOnTouchOutside(true);
        // show() must come before findViewById, because the dialog's content view is installed
        // when it is first shown; without it the lookup below returns null.
        this.mAlertDialog.show();
        TextView messageTextView = (TextView) this.mAlertDialog.findViewById(android.R.id.message);
        messageTextView.setLinkTextColor(this.dialogHost.getResources().getColor(R.color.battery_deterioration_web_link, this.dialogHost.getTheme()));
        messageTextView.setHighlightColor(this.dialogHost.getResources().getColor(R.color.weblink_color_press, this.dialogHost.getTheme()));
        // The message string has two format placeholders that wrap the link text in an anchor, and
        // newlines become <br/> because HTML parsing would collapse them. The href text is never
        // opened, since every link span is rebuilt below.
        Spannable spannable = (Spannable) Html.fromHtml(this.dialogHost.getString(ids[1], "<a href='To'>", "</a>").replace("\n", "<br/>"), 0);
        URLSpan[] urls = spannable.getSpans(0, spannable.length(), URLSpan.class);
        for (URLSpan span : urls) {
            String url = span.getURL();
            if (url != null) {
                int start = spannable.getSpanStart(span);
                int end = spannable.getSpanEnd(span);
                // The old span is removed before its replacement is set over the same start and
                // end, so a tap finds only one ClickableSpan there; the replacement keeps the URL,
                // but its onClick ignores it and opens the support page.
                spannable.removeSpan(span);
                spannable.setSpan(new URLSpan(url) {
                    @Override
                    public void onClick(View widget) {
                        BatteryDeteriorationDialog.openSupportPage(BatteryDeteriorationDialog.this);
                    }
                }, start, end, 0);
            }
        }
        messageTextView.setText(spannable);
        // One shared movement method instance is created on first use; it maps taps on the text to
        // the link span.
        if (ClickableLinkMovementMethod.sInstance == null) {
            ClickableLinkMovementMethod.sInstance = new ClickableLinkMovementMethod();
        }
        messageTextView.setMovementMethod(ClickableLinkMovementMethod.sInstance);
        // Type 0 makes the TextView focusable only while a finger is down and returns false, so
        // the movement method still receives the event.
        messageTextView.setOnTouchListener(new FocusTouchListener(0));
        // The message itself takes clicks only with TalkBack or Universal Switch on
        boolean clickable = WidgetUtilsKt.isTalkBackEnabled(this.dialogHost);
        if (!clickable) {
            Set services = WidgetUtilsKt.getEnabledAccessibilityServices(this.dialogHost);
            Iterator iterator = services.iterator();
            while (iterator.hasNext()) {
                // Each enabled service is compared by its flattened short component name, and the
                // scan stops at the first match.
                if ("com.samsung.accessibility/.universalswitch.UniversalSwitchService"
                        .equals(((ComponentName) iterator.next()).flattenToShortString())) {
                    clickable = true;
                    break;
                }
            }
        }
        // With assistive input on, the whole message view gets a click listener; otherwise any
        // listener is cleared, so only taps on the link span act.
        if (clickable) {
            messageTextView.setOnClickListener(new n_2(5, this));
        } else {
            messageTextView.setOnClickListener(null);
        }
        // Records that the dialog was shown, with the value 1.
        SALogger.insertEventLogWithValue(this.dialogHost.getString(R.string.screenID_BatteryDeteriorationNoti), this.dialogHost.getString(R.string.eventID_BatteryDeteriorationNoti), 1L);
        SemLog.d("BatteryDeteriorationDialog", "onCreate, show battery deterioration dialog");
    }

    /**
     * Starts a VIEW intent for one of three support URLs. The locale checks run in order: Brazil
     * first, then Japan, and otherwise the default URL. The link tap is then logged through
     * host.dialogHost, which onCreate must already have set.
     */
    public static void openSupportPage(BatteryDeteriorationDialog host) {
        int versionCode = SmUtils.MODE_NONE;
        String supportUrl;
        if (LocaleUtils.isBrazil()) {
            supportUrl = "https://www.vendor.example/br/support/service-center/";
        } else if (LocaleUtils.isJapan()) {
            supportUrl = "https://www.vendor-jp.example/support/";
        } else {
            supportUrl = "https://www.vendor.example/phone-battery/";
        }
        Uri uri = Uri.parse(supportUrl);
        host.startActivity(new Intent("android.intent.action.VIEW", uri));
        SALogger.insertEventLog(host.dialogHost.getString(R.string.screenIDBatteryDeteriorationDialog), host.dialogHost.getString(R.string.eventID_BatteryDeteriorationDialogWebLink));
    }

    @Override
    public final void onDestroy() {
        // Dismissing here keeps the dialog window from outliving the activity, and clearing the
        // fields drops the destroyed activity's hold on the builder and the dialog.
        AppCompatDialog dialog = this.mAlertDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
        this.builder = null;
        this.mAlertDialog = null;
        super.onDestroy();
    }
}
