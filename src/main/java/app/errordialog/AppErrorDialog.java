/*
 * Shows a dialog that names an app and suggests clearing its cache, then lets the user clear that
 * cache, open the app, or cancel. Callers set packageName and userId before the dialog is shown,
 * since onCreate uses them to find the label; onClick also reads versionCode and intent. onClick
 * toggles the views that onCreate binds, and every button press logs an analytics event.
 */
package app.errordialog;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.d_2;

import com.samsung.android.sm.iafd.wrapper.PackageManagerWrapper;

import provider.IafdUris;
import app.resources.LayoutIds;
import app.resources.StringIds;
import app.resources.ViewIds;
import util.DeviceUtils;

public final class AppErrorDialog extends AlertDialog implements View.OnClickListener {
    public Button confirmButton;
    public TextView errorMessage;
    public Intent intent;
    public String packageName;
    public View progressContainer;
    public TextView titleView;
    public int userId;
    public long versionCode;

    public AppErrorDialog(Context context, int i) {
        super(context, i);
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Cancel is matched by view id before any text check, so it dismisses and logs the cancel
        // event whatever its label says.
        if (view.getId() == ViewIds.cancel_button) {
            dismiss();
            Context context = getContext();
            int screenId = StringIds.screenID_IAFD_Dialog;
            DeviceUtils.logEvent(context, getContext().getString(screenId), getContext().getString(StringIds.eventID_IAFD_DialogButtonCancel));
            return;
        }
        // Any other non-Button view that reaches this listener only dismisses, with no event
        // logged.
        if (!(view instanceof Button)) {
            dismiss();
            return;
        }
        String charSequence = ((Button) view).getText().toString();
        int buttonTextClearCache = StringIds.button_text_clear_cache;
        // The confirm button picks its action from its current text. Text matching the clear-cache
        // label, ignoring case, clears the cache, and any other text opens the app. onCreate sets
        // that label, so a new dialog takes this branch.
        if (charSequence.equalsIgnoreCase(getContext().getString(buttonTextClearCache))) {
            long currentTimeMillis = System.currentTimeMillis();
            // The start time taken above is passed, together with the dialog, to the callback
            // object given to the cache deletion.
            PackageManagerWrapper.deleteApplicationCacheFilesAsUser(getContext(), this.packageName, this.userId, new d_2(this, currentTimeMillis));
            // Count the cache clean for this package, user and version
            Context context2 = getContext();
            String str = this.packageName;
            long j = this.versionCode;
            int i = this.userId;
            ContentValues contentValues = new ContentValues();
            Log.i("Dc.IafdDbManager", "update ");
            contentValues.put("clean_data_count", (Integer) 1);
            // Selection arguments follow the placeholder order: package, user, version.
            // String.valueOf turns a null package name into the text "null".
            String[] strArr = {String.valueOf(str), Integer.toString(i), Long.toString(j)};
            context2.getContentResolver().update(IafdUris.contentUri, contentValues, "package_name=? AND uid=? AND version_code=?", strArr);
            Context context3 = getContext();
            int screenID_IAFD_Dialog = StringIds.screenID_IAFD_Dialog;
            DeviceUtils.logEventWithDetail(context3, getContext().getString(screenID_IAFD_Dialog), getContext().getString(StringIds.eventID_IAFD_DialogButtonClearCache), this.packageName);
            // Hiding the confirm button while the progress container shows keeps the dialog open
            // and stops a second clear from this button.
            this.confirmButton.setVisibility(View.GONE);
            this.progressContainer.setVisibility(View.VISIBLE);
            return;
        }
        // Reached only for a confirm button whose text is not the clear-cache label; intent must
        // already be set, and the dialog closes after the launch.
        PackageManagerWrapper.startActivityAsUser(getContext(), this.intent, this.userId);
        Context context4 = getContext();
        int screenID_IAFD_Dialog2 = StringIds.screenID_IAFD_Dialog;
        DeviceUtils.logEventWithDetail(context4, getContext().getString(screenID_IAFD_Dialog2), getContext().getString(StringIds.eventID_IAFD_DialogButtonOpenApp), this.packageName);
        dismiss();
    }

    @Override // androidx.appcompat.app.AlertDialog, android.app.Dialog
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(LayoutIds.app_error_dialog_layout);
        ((Button) findViewById(ViewIds.cancel_button)).setOnClickListener(this);
        Button button = (Button) findViewById(ViewIds.confirm_button);
        this.confirmButton = button;
        button.setOnClickListener(this);
        this.progressContainer = findViewById(ViewIds.progress_container);
        TextView textView = (TextView) findViewById(ViewIds.optimizing_text);
        // Every "..." is removed from the progress text, so "Optimizing..." becomes "Optimizing".
        textView.setText(textView.getText().toString().replace("...", ""));
        TextView textView2 = (TextView) findViewById(ViewIds.error_message);
        this.errorMessage = textView2;
        textView2.setMovementMethod(LinkMovementMethod.getInstance());
        this.titleView = (TextView) findViewById(ViewIds.alertTitle);
        PackageInfo packageInfoAsUser = PackageManagerWrapper.getPackageInfoAsUser(getContext(), this.packageName, 128, this.userId);
        // If no package info comes back for that user, the raw package name is used as the label
        // in the title and message.
        String charSequence = packageInfoAsUser != null ? packageInfoAsUser.applicationInfo.loadLabel(getContext().getPackageManager()).toString() : this.packageName;
        // The same label is HTML-escaped before it goes into the message, so a name with < or &
        // shows as text and is not parsed as markup.
        this.titleView.setText(getContext().getString(StringIds.title_clear_cache_for_ps_app, charSequence));
        // Links in the message are clickable only because of
        // the movement method set above.
        this.errorMessage.setText(Html.fromHtml(getContext().getString(StringIds.message_ps_app_closed_with_clear_cache_suggestion_text, Html.escapeHtml(charSequence)), Html.FROM_HTML_MODE_LEGACY));
        this.confirmButton.setText(getContext().getString(StringIds.button_text_clear_cache));
    }
}
