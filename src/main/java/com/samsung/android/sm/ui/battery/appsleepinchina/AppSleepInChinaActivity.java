/*
 * Dialog-only activity opened by the app-sleep launch intent. The
 * "extra_key_is_local_sepcific_dialog" extra chooses between two dialogs. One is a non-cancelable
 * "on" dialog with apply, cancel and more-info actions; the other is an "off" dialog with only OK.
 * The matching appsleep_in_other_country value is written before the dialog appears. onDestroy
 * clears AppSleepInChinaManager's static isDialogLaunched flag, so a later check may launch the
 * dialog again.
 */
package com.samsung.android.sm.ui.battery.appsleepinchina;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageButton;

import com.samsung.android.lool.R;
import com.samsung.android.sm.ui.base.BaseDialogActivity;
import com.samsung.android.util.SemLog;

public class AppSleepInChinaActivity extends BaseDialogActivity {
    private final String TAG = "AppSleepInChinaActivity";
    DialogLoadTask loadTask = null;
    Context activityContext;
    /**
     * Messages sent to this handler go to LoadTimeoutCallback on the looper of the thread that
     * builds the activity, which is the main thread.
     */
    Handler handler = new Handler(new LoadTimeoutCallback(this));

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        boolean isMoreInfo = true;
        this.activityContext = this;
        // A missing extra defaults to false, which selects the off dialog.
        if (!getIntent().getBooleanExtra("extra_key_is_local_sepcific_dialog", false)) {
            isMoreInfo = false;
        }
        SemLog.secI("AppSleepInChinaActivity", "launch mode : " + isMoreInfo);
        if (isMoreInfo) {
            // The stored value becomes "0" for the on dialog and "-1" for the off dialog.
            new AppSleepInChinaManager().setOtherCountryValue(this.activityContext, "0");
            showOnDialog();
            return;
        }
        new AppSleepInChinaManager().setOtherCountryValue(this.activityContext, "-1");
        showOffDialog();
    }

    private void showOnDialog() {
        View v = getLayoutInflater().inflate(R.layout.battery_appsleepinchina_info_dialog, null);
        ((ImageButton) v.findViewById(R.id.appsleep_in_china_more_info)).setOnClickListener(new MoreInfoClickListener(this));
        AlertDialog.Builder builder = new AlertDialog.Builder(this).setTitle(R.string.appsleep_in_china_on_dialog_title).setView(v).setPositiveButton(
                R.string.appsleep_in_china_on_dialog_apply, new ApplyClickListener(this)).setCancelable(false);
        builder.setNegativeButton(R.string.cancel, new CancelClickListener(this));
        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnKeyListener(new BackKeyListener(this));
        dialog.show();
    }

    /**
     * Left empty so the back key cannot close the activity behind the dialog. The on dialog also
     * gets its own key listener, and both dialogs ignore outside touches.
     */
    public void onBackPressed() {
    }

    protected void onDestroy() {
        AppSleepInChinaManager.isDialogLaunched = false;
        super.onDestroy();
    }

    private void showOffDialog() {
        AlertDialog dialog = new AlertDialog.Builder(this).setTitle(R.string.appsleep_in_china_off_dialog_title).setMessage(
                R.string.appsleep_in_china_off_dialog_content).setPositiveButton(R.string.ok, new OkClickListener(this)).setCancelable(false).create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    final void showMoreInfoDialog() {
        String moreInfoContentFirst = this.activityContext.getString(R.string.appsleep_in_china_more_info_content_1);
        // The seven strings fill the placeholders of content_2 in order, so their order must match
        // that format string.
        String moreInfoContentSecond = String.format(this.activityContext.getString(R.string.appsleep_in_china_more_info_content_2),
                new Object[]{this.activityContext.getString(R.string.app_name_settings), this.activityContext.getString(R.string.app_name), this.activityContext.getString(R.string.title_battery),
                this.activityContext.getString(R.string.more_options), this.activityContext.getString(R.string.battery_advanced_settings_title),
                this.activityContext.getString(R.string.battery_app_sleep_monitor), this.activityContext.getString(R.string.battery_app_power_saving_period_title)});
        AlertDialog dialog = new AlertDialog.Builder(this).setTitle(R.string.appsleep_in_china_more_info_title).setMessage(
                moreInfoContentFirst + "\n" + "\n" + moreInfoContentSecond).setPositiveButton(R.string.ok, new MoreInfoOkListener(this)).create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    final void startLoadTask() {
        this.loadTask = new DialogLoadTask(this);
        this.loadTask.execute(new Void[0]);
        // Arms message 0 for LoadTimeoutCallback 2000 ms after the task starts.
        this.handler.sendEmptyMessageDelayed(0, 2000);
    }
}
