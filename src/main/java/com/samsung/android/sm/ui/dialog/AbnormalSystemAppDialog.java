/*
 * Shows a dialog listing the system apps handed over in the launching intent, and lets the user
 * stop them, open a contact screen or close it, while recording a do-not-show choice. onCreate
 * reads the parcelled AppData list, fills the title and the list, then builds an AlertDialog whose
 * listeners are small static classes holding this activity. Every button and the cancel path end
 * in finish. The do-not-show check box is shared by the text click listener, which flips it, and
 * the dismiss listener, which stores it. killApps works on the same apps list that onCreate
 * filled.
 */
package com.samsung.android.sm.ui.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.samsung.android.lool.R;
import com.samsung.android.sm.base.AppController;
import com.samsung.android.sm.base.EdgeIntentBuilder;
import com.samsung.android.sm.opt.AppData;
import com.samsung.android.sm.ui.base.BaseDialogActivity;
import com.samsung.android.sm.ui.notification.NotificationHelper;
import com.samsung.android.util.SemLog;

import java.util.ArrayList;

public class AbnormalSystemAppDialog extends BaseDialogActivity {

    /**
     * Kept so onDestroy can dismiss it; it stays null when onCreate finishes before building the
     * dialog.
     */
    AlertDialog dialog;
    Context context;
    /**
     * Replaced by the intent's list; with a null intent this empty list stays, its size is 0 and
     * the screen finishes.
     */
    ArrayList<AppData> apps = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        SemLog.secV("AbnormalSystemAppDialog", "onCreate");
        context = this;
        super.onCreate(savedInstanceState);

        // Removes notification 11 as soon as the screen opens, before any of the exit paths below.
        NotificationHelper.cancelNotification(11, AbnormalSystemAppDialog.this);

        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialogView = inflater.inflate(R.layout.abnormal_system_app_dialog, null);
        ListView lv = (ListView) dialogView.findViewById(R.id.tw_list_view);
        CheckBox disableSystemApp = (CheckBox) dialogView.findViewById(R.id.do_not_show_check_box);
        TextView disableSystemAppTextView = (TextView) dialogView.findViewById(R.id.do_not_show_text);
        disableSystemAppTextView.setText(context.getString(R.string.ab_system_do_not_show,
                Integer.valueOf(7)));
        disableSystemAppTextView.setClickable(true);
        // Tapping the text flips the check box, so the text acts as the box's label.
        disableSystemAppTextView.setOnClickListener(new DoNotShowClickListener(this, disableSystemApp));
        TextView titleAppView = (TextView) dialogView.findViewById(R.id.dialog_desc_top);
        TextView bottomDescView = (TextView) dialogView.findViewById(R.id.dialog_desc_bottom);
        bottomDescView.setText(context.getString(R.string.ab_system_app_pop_up_desc_tv_bottom));

        Intent intent = getIntent();
        if (intent != null) {
            // Sets the class loader before reading so the parcelled AppData objects can be rebuilt
            // with this app's classes.
            intent.setExtrasClassLoader(AppData.class.getClassLoader());
            // Returns null when the extra is absent, which takes the else branch below and
            // finishes without a dialog.
            apps = intent.getParcelableArrayListExtra("systemApp");
        }

        if (apps != null) {

            int appsSize = apps.size();
            // An empty list shows nothing and closes the screen at once, leaving dialog null.
            if (appsSize <= 0) {
                finish();
            } else {

                // With one app its package name goes into the title text and the list is hidden;
                // with two or more a generic title is used and the adapter gives one row per app.
                if (appsSize == 1) {
                    final String pkgName = apps.get(0).getPackageName();
                    titleAppView.setText(context.getString(R.string.ab_system_one_app_pop_up_desc_tv,
                            pkgName));
                    lv.setVisibility(View.GONE);
                } else {
                    titleAppView.setText(context.getString(R.string.ab_system_other_app_pop_up_desc_tv));
                    AbnormalAppAdapter aapAdapter =
                            new AbnormalAppAdapter(AbnormalSystemAppDialog.this, apps);
                    lv.setAdapter(aapAdapter);
                }

                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                SemLog.secD("AbnormalSystemAppDialog", "mConsumingInfo : " + apps.size());

                builder.setTitle(context.getString(R.string.ab_system_app_pop_up_title));
                builder.setCancelable(true);
                // Back or a tap outside cancels the dialog; Dialog.cancel also dismisses, so the
                // dismiss listener still saves the box.
                builder.setOnCancelListener(new AbnormalCancelListener(this));
                // Runs on every dismissal, including after a button click and the dismiss in
                // onDestroy, so the check box state is saved however the dialog closes.
                builder.setOnDismissListener(new AbnormalDismissListener(this, disableSystemApp));
                builder.setPositiveButton(context.getResources().getString(
                        R.string.notification_cpu_consuming_kill_button_text),
                        new AbnormalKillListener(this));
                builder.setNeutralButton(android.R.string.cancel, new AbnormalNeutralListener(this));

                // The intent is built with all-null arguments, and the contact button is offered
                // only if some activity resolves it.
                Intent serviceIntent = new EdgeIntentBuilder().buildIntent(context, null, null, null, null);
                PackageManager mPackageManager = context.getPackageManager();
                if (serviceIntent != null && serviceIntent.resolveActivity(mPackageManager) != null) {
                    builder.setNegativeButton(R.string.contact_us, new ContactUsListener(this, serviceIntent));
                } else {
                    // Without a resolving activity the contact button is left out and the bottom
                    // text is hidden with it.
                    bottomDescView.setVisibility(View.GONE);
                    SemLog.secD("AbnormalSystemAppDialog", "There is no samsung members");
                }

                builder.setView(dialogView);
                dialog = builder.create();
                dialog.show();
            }
        } else {
            SemLog.secD("AbnormalSystemAppDialog", "ParcelableArrayListExtra is null.");
            finish();
        }
    }


    /**
     * Clears each app in the list onCreate filled, passing 7 to AppController.clearApp; only the
     * positive button calls it.
     */
    final void killApps() {
        for (AppData app : apps) {
            AppController.clearApp(context, app, 7);
        }
    }

    @Override
    protected void onDestroy() {
        // dialog is null when onCreate finished early; otherwise dismissing before the activity
        // dies avoids a leaked dialog window.
        if (null != dialog) {
            dialog.dismiss();
        }
        super.onDestroy();
    }

    /** The do-not-show text toggles its check box. */
    static final class DoNotShowClickListener implements View.OnClickListener {
        private final CheckBox checkBox;

        /**
         * The activity argument is not kept; only the check box is.
         */
        DoNotShowClickListener(AbnormalSystemAppDialog activity, CheckBox checkBox) {
            this.checkBox = checkBox;
        }

        @Override
        public void onClick(View v) {
            checkBox.setChecked(!checkBox.isChecked());
        }
    }

    /** The listed apps' labels, one row each. */
    static final class AbnormalAppAdapter extends android.widget.ArrayAdapter<CharSequence> {
        /**
         * Resolves each package's label through PackageManager at construction, in list order; a
         * package that is not found keeps its package name as the row text.
         */
        AbnormalAppAdapter(AbnormalSystemAppDialog activity, ArrayList<AppData> apps) {
            super(activity, android.R.layout.simple_list_item_1);
            PackageManager pm = activity.getPackageManager();
            for (AppData app : apps) {
                CharSequence label = app.getPackageName();
                try {
                    label = pm.getApplicationLabel(pm.getApplicationInfo(app.getPackageName(), 0));
                } catch (PackageManager.NameNotFoundException e) {
                    // the package name stands for the label
                }
                add(label);
            }
        }
    }

    /**
     * Cancel closes the activity as well as the dialog, so nothing is left on screen.
     */
    static final class AbnormalCancelListener implements android.content.DialogInterface.OnCancelListener {
        private final AbnormalSystemAppDialog activity;

        AbnormalCancelListener(AbnormalSystemAppDialog activity) {
            this.activity = activity;
        }

        @Override
        public void onCancel(android.content.DialogInterface dialog) {
            activity.finish();
        }
    }

    /** A checked do-not-show box is kept in the app's stored states; the screen closes. */
    static final class AbnormalDismissListener implements android.content.DialogInterface.OnDismissListener {
        private final AbnormalSystemAppDialog activity;
        private final CheckBox checkBox;

        AbnormalDismissListener(AbnormalSystemAppDialog activity, CheckBox checkBox) {
            this.activity = activity;
            this.checkBox = checkBox;
        }

        @Override
        public void onDismiss(android.content.DialogInterface dialog) {
            // Written under abnormal_system_app_do_not_show whether the box is checked or not, so
            // an unchecked box overwrites an earlier true with false.
            com.samsung.android.sm.common.AppVersionPrefs.getInstance(activity)
                    .putBoolean("abnormal_system_app_do_not_show", checkBox.isChecked());
            activity.finish();
        }
    }

    /**
     * Positive button: stops every listed app, then closes the activity.
     */
    static final class AbnormalKillListener implements android.content.DialogInterface.OnClickListener {
        private final AbnormalSystemAppDialog activity;

        AbnormalKillListener(AbnormalSystemAppDialog activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(android.content.DialogInterface dialog, int which) {
            activity.killApps();
            activity.finish();
        }
    }

    /**
     * Neutral button, labelled cancel: closes without stopping anything, while the dismiss
     * listener still stores the box.
     */
    static final class AbnormalNeutralListener implements android.content.DialogInterface.OnClickListener {
        private final AbnormalSystemAppDialog activity;

        AbnormalNeutralListener(AbnormalSystemAppDialog activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(android.content.DialogInterface dialog, int which) {
            activity.finish();
        }
    }

    /** Contact us opens the built support intent. */
    static final class ContactUsListener implements android.content.DialogInterface.OnClickListener {
        private final AbnormalSystemAppDialog activity;
        private final Intent intent;

        ContactUsListener(AbnormalSystemAppDialog activity, Intent intent) {
            this.activity = activity;
            this.intent = intent;
        }

        @Override
        public void onClick(android.content.DialogInterface dialog, int which) {
            // Starts the intent that resolveActivity already matched in onCreate, then closes.
            activity.startActivity(intent);
            activity.finish();
        }
    }
}
