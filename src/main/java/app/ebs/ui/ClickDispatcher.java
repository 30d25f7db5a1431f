/*
 * Routes a view click to one of many unrelated screen actions, chosen by the kind given at
 * construction; target must be the type the matching branch casts it to, or the click fails with
 * ClassCastException. Most branches forward to a method on the target, start an activity or show a
 * dialog, and several also send an analytics event after the action. Any kind outside 0 to 22
 * falls to the default branch, which treats the target as a StatusView. Both fields are final, so
 * one instance always performs the same action.
 */
package app.ebs.ui;

import android.app.Service;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.picker.features.composable.ActionableComposableViewHolder;

import com.google.android.material.chip.SeslExpandableContainer;
import com.google.android.material.textfield.t_2;
import com.samsung.android.lool.R;
import com.samsung.android.sm.battery.ui.BatteryActivity;
import com.samsung.android.sm.battery.ui.info.BatteryInfoProgressFragment;
import com.samsung.android.sm.carereport.ui.OptimizeTypeItemView;
import com.samsung.android.sm.cleaner.ui.SuspiciousAppsActivity;
import com.samsung.android.sm.core.samsunganalytics.salog.SaLogPrinterService;
import com.samsung.android.sm.dev.PrivoRoTestActivity;
import com.samsung.android.sm.external.scpm.issue.ScpmAppIssueActivity;
import com.samsung.android.sm.ram.data.RamData;
import com.samsung.android.sm.ram.ui.ResidentAppsActivity;
import com.samsung.android.sm.security.ui.InformationMalwareView;
import com.samsung.android.sm.widgetapp.settings.SMComplexWidgetSettingsActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.stream.Collectors;

import app.dashboard.MultiResultConsumer;

import app.analytics.util.AppUtils;
import app.util.LocaleUtils;

import analytics.SALogger;

import app.battery.usage2.BatteryUsageViews;

import fastwireless.FastWirelessChargingFragment;

import expandable.ExpandableContainerRunnable;

import app.compat.DcFeatureConfig;

import jalrilor.DialogClickHandler;
import jalrilor.JalriLorClickListener;

import anomaly.display.DisplayIssueRebootHandler;

import priridex.PririDexDialogFragment;

import scoreboard.StatusView;

import app.testmenu.PrivoRoTabListener;

import app.cleanup.DeepSleepDialogFragment;
import app.cleanup.SelectionFilter;

import app.excepted.ui.ItemFilter;

import app.issuehistory.HistoryRecyclerAdapter;

import app.settings2.SecondTabFragment;

public final class ClickDispatcher implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public ClickDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        Object target = this.target;
        switch (this.kind) {
            case 0:
                ((EbsPageViewHolder) target).getItemLayout().performClick();
                return;
            case 1:
                com.google.android.material.textfield.c_2 clearController = (com.google.android.material.textfield.c_2) target;
                EditText editText = clearController.i;
                // Does nothing when there is no EditText; otherwise it clears the text in place
                // and then calls p() on the target.
                if (editText != null) {
                    Editable text = editText.getText();
                    if (text != null) {
                        text.clear();
                    }
                    clearController.p();
                    return;
                }
                return;
            case 2:
                ((com.google.android.material.textfield.i_2) target).t();
                return;
            case 3:
                t_2 passwordToggle = (t_2) target;
                TextView textView = passwordToggle.f;
                if (textView != null) {
                    // The cursor end is saved before the transformation method is swapped and
                    // restored afterwards, so toggling keeps the caret where it was;
                    // getSelectionEnd returns -1 when there is no selection, and the check below
                    // skips that case.
                    int selectionEnd = textView.getSelectionEnd();
                    TextView textView2 = passwordToggle.f;
                    // Plain text becomes masked and masked text becomes plain, so each click
                    // toggles between the two states.
                    if (textView2 == null || !(textView2.getTransformationMethod() instanceof PasswordTransformationMethod)) {
                        passwordToggle.f.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    } else {
                        passwordToggle.f.setTransformationMethod(null);
                    }
                    if (selectionEnd >= 0) {
                        passwordToggle.f.setSelection(selectionEnd);
                    }
                    passwordToggle.p();
                    return;
                }
                return;
            case 4:
                BatteryInfoProgressFragment.onEstimatedInfoClicked((BatteryInfoProgressFragment) target, v);
                return;
            case 5:
                InformationMalwareView.openUpsellLink((InformationMalwareView) target);
                return;
            case 6:
                ScpmAppIssueActivity scpmAppIssueActivity = (ScpmAppIssueActivity) target;
                int defaultIssueType = ScpmAppIssueActivity.DEFAULT_ISSUE_TYPE;
                scpmAppIssueActivity.executeSelectedFixes(true);
                return;
            case 7:
                OptimizeTypeItemView optimizeTypeItemView = (OptimizeTypeItemView) target;
                int defaultViewType = OptimizeTypeItemView.DEFAULT_TYPE_INDEX;
                // The item's type goes in the care_report_type extra, and the intent is limited to
                // this app's own package, so only its own components can receive it.
                int optimizeTypeItemViewType = optimizeTypeItemView.getOptimizeTypeItemViewType();
                Intent intent = new Intent("com.samsung.android.sm.ACTION_REPORT_OPTIMIZATION");
                intent.putExtra("care_report_type", optimizeTypeItemViewType);
                Context itemContext = optimizeTypeItemView.context;
                intent.setPackage(itemContext.getPackageName());
                itemContext.startActivity(intent);
                // The logged detail is 0 when the type is 1005 and 1 for every other type; for
                // example, type 1006 logs 1.
                SALogger.sendEventWithDetailOnly(itemContext.getString(R.string.screenID_CareReport), itemContext.getString(R.string.eventID_CareReport_IssueHistory), Integer.toString(optimizeTypeItemView.getOptimizeTypeItemViewType() != 1005 ? 1 : 0));
                return;
            case 8:
                ((Spinner) ((DisplayIssueRebootHandler) target).third).performClick();
                return;
            case 9:
                SeslExpandableContainer seslExpandableContainer = (SeslExpandableContainer) target;
                // Flips the t flag and calls a(), then posts the runnable so its work runs from
                // the view's message queue after this click returns.
                seslExpandableContainer.t = !seslExpandableContainer.t;
                seslExpandableContainer.a();
                seslExpandableContainer.post(new ExpandableContainerRunnable(seslExpandableContainer, 1));
                return;
            case 10:
                SuspiciousAppsActivity suspiciousAppsActivity = (SuspiciousAppsActivity) target;
                int defaultMode = SuspiciousAppsActivity.DEFAULT_FILTER;
                String screenId = suspiciousAppsActivity.getResources().getString(R.string.screenID_SuspiciousAppsActivity);
                // Logs how many apps are checked, then sends one detail event for each checked
                // app.
                SALogger.sendEventWithValue(screenId, suspiciousAppsActivity.getString(R.string.eventID_Suspicious_Apps_Activity_App_Delete), suspiciousAppsActivity.mAdapter.getCheckedItems().size());
                String fixDetailEvent = suspiciousAppsActivity.getString(R.string.event_ExcessiveAlertAppFixDetail);
                suspiciousAppsActivity.mAdapter.getCheckedItems().forEach(new MultiResultConsumer(screenId, fixDetailEvent));
                // selectedApps is cleared before refilling, so it holds exactly the current
                // checked items and does not accumulate across clicks.
                suspiciousAppsActivity.selectedApps.clear();
                suspiciousAppsActivity.selectedApps.addAll(suspiciousAppsActivity.mAdapter.getCheckedItems());
                suspiciousAppsActivity.uninstallApp();
                return;
            case 11:
                ActionableComposableViewHolder.a((ActionableComposableViewHolder) target, v);
                return;
            case 12:
                ((PririDexDialogFragment) target).onNegativeClick();
                return;
            case 13:
                BatteryActivity batteryActivity = (BatteryActivity) target;
                int defaultFlag = BatteryActivity.DEFAULT_FLAG;
                Intent viewIntent = new Intent("android.intent.action.VIEW");
                viewIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                int defaultValue = AppUtils.ZERO_VALUE;
                // The support page depends on locale: Brazil is checked first, then Japan, and any
                // other locale gets the general battery page; NEW_TASK lets the intent start
                // outside the current task.
                viewIntent.setData(Uri.parse(LocaleUtils.isBrazil() ? "https://www.vendor.example/br/support/service-center/" : LocaleUtils.isJapan() ? "https://www.vendor.example/jp/support/" : "https://www.vendor.example/battery/"));
                AppUtils.startActivityMaybeEmbedded(batteryActivity, viewIntent);
                return;
            case 14:
                ((SMComplexWidgetSettingsActivity) target).usageOptionSpinner.performClick();
                return;
            case 15:
                FastWirelessChargingFragment fastWirelessFragment = (FastWirelessChargingFragment) target;
                fastWirelessFragment.getClass();
                try {
                    // Targets the routines settings screen in a fixed package; if no activity
                    // handles the intent, ActivityNotFoundException is caught and logged, and the
                    // analytics event is skipped because it follows the start call.
                    Intent routinesIntent = new Intent("com.samsung.android.app.routines.action.SETTINGS");
                    routinesIntent.setPackage("com.samsung.android.app.routines");
                    routinesIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    AppUtils.startActivityMaybeEmbedded(fastWirelessFragment.requireActivity(), routinesIntent);
                    SALogger.sendSimpleEvent(fastWirelessFragment.screenId, fastWirelessFragment.context.getString(R.string.eventID_FastWirelessCharging_WelnetixRoutines));
                    return;
                } catch (ActivityNotFoundException e) {
                    Log.e("FastWirelessFragment", "Unable to start activity : " + e.getMessage());
                    return;
                }
            case 16:
                BatteryUsageViews dailyUsageDescriptionView = (BatteryUsageViews) target;
                dailyUsageDescriptionView.getClass();
                // The tablet feature property selects the tablet wording of the screen-on time
                // description.
                boolean isTablet = DcFeatureConfig.isPropertyEnabled("screen.res.tablet");
                Context dialogContext = dailyUsageDescriptionView.context;
                AlertDialog.Builder builder = new AlertDialog.Builder(dialogContext);
                builder.setTitle(R.string.battery_graph_screen_on_time_dialog_title);
                builder.setMessage(isTablet ? dialogContext.getString(R.string.battery_graph_screen_on_time_dialog_desc_tablet) : dialogContext.getString(R.string.battery_graph_screen_on_time_dialog_desc));
                builder.setPositiveButton(R.string.ok, new JalriLorClickListener(9));
                AlertDialog dialog = builder.create();
                dialog.seslSetBackgroundBlurEnabled(true);
                dialog.show();
                SALogger.sendSimpleEvent(dialogContext.getString(R.string.screenID_BatteryUsageGraph), dialogContext.getString(R.string.eventID_BatteryGraph_Information));
                return;
            case 17:
                Service service = (SaLogPrinterService) target;
                SimpleDateFormat simpleDateFormat = SaLogPrinterService.timeFormat;
                service.stopSelf();
                return;
            case 18:
                ((Spinner) target).performClick();
                return;
            case 19:
                PrivoRoTestActivity privoRoTestActivity = (PrivoRoTestActivity) target;
                int defaultTab = PrivoRoTestActivity.DEFAULT_TAB;
                // 8388611 is Gravity.START, so the menu aligns with the start edge of the clicked
                // view.
                PopupMenu popupMenu = new PopupMenu(privoRoTestActivity, v, 8388611);
                // Item ids 0 and 1 are what PrivoRoTabListener receives; the order argument
                // matches the id.
                popupMenu.getMenu().add(0, 0, 0, privoRoTestActivity.getString(R.string.sc_test_tab_current_state_decisions));
                popupMenu.getMenu().add(0, 1, 1, privoRoTestActivity.getString(R.string.sc_test_tab_full_learning_data));
                popupMenu.setOnMenuItemClickListener(new PrivoRoTabListener(privoRoTestActivity));
                popupMenu.show();
                return;
            case 20:
                DeepSleepDialogFragment.showConfirm((DeepSleepDialogFragment) target);
                return;
            case 21:
                ResidentAppsActivity residentAppsActivity = (ResidentAppsActivity) target;
                int noPosition = ResidentAppsActivity.NO_POSITION;
                // A new dialog fragment is created on each click, so every tap shows a freshly
                // built list.
                DeepSleepDialogFragment deepSleepDialogFragment = new DeepSleepDialogFragment();
                Bundle bundle = new Bundle();
                RamData ramData = new RamData();
                app.ui.AppListAdapter residentAdapter = residentAppsActivity.adapter;
                // Builds the resident app list from the adapter's items, keeping only those that
                // pass both filters, and stores the collected list on the RamData.
                ramData.residentApps = (ArrayList) residentAdapter.items.stream().filter(new app.ui.ListMembershipPredicate(residentAdapter, 0)).filter(new ItemFilter(19)).collect(Collectors.toCollection(new com.samsung.scsp.framework.core.b_2(6)));
                // The data reaches the dialog as a Parcelable argument under key_clean_datas, the
                // clicked view becomes the dialog's anchor, and the fragment tag is the dialog's
                // class name.
                bundle.putParcelable("key_clean_datas", ramData);
                deepSleepDialogFragment.setArguments(bundle);
                deepSleepDialogFragment.setAnchor(v);
                deepSleepDialogFragment.show(residentAppsActivity.getSupportFragmentManager(), DeepSleepDialogFragment.class.getName());
                return;
            case 22:
                Fragment fragment = (SecondTabFragment) target;
                Context fragmentContext = fragment.getContext();
                // The dialog is built only while the fragment is attached and has a context, so a
                // click that arrives after detach does nothing; the negative button has a null
                // listener, so it only dismisses.
                if (fragmentContext != null && fragment.isAdded()) {
                    new AlertDialog.Builder(fragmentContext).setTitle(R.string.sc_analysis_reset_dialog_title).setMessage(R.string.sc_analysis_reset_dialog_message).setPositiveButton(R.string.sc_analysis_reset_confirm, new DialogClickHandler(13, fragment)).setNegativeButton(R.string.cancel, null).show();
                    return;
                }
                return;
            default:
                StatusView statusView = (StatusView) target;
                // The care report intent is implicit and is started through the status view's
                // fragment field, used here as a Context.
                Intent careReportIntent = new Intent("com.samsung.android.sm.ACTION_OPEN_CARE_REPORT_ACTIVITY");
                Context statusContext = statusView.fragment;
                statusContext.startActivity(careReportIntent);
                String scoreScreenId = statusView.screenId;
                String detail = "0";
                // Maps the scan result type to the logged detail: 1005 gives 1, 1006 gives 2, 1007
                // gives 3, and any other type keeps 0.
                switch (statusView.scanResult.type) {
                    case 1005:
                        detail = "1";
                        break;
                    case 1006:
                        detail = "2";
                        break;
                    case 1007:
                        detail = "3";
                        break;
                }
                SALogger.sendEventWithDetailOnly(scoreScreenId, statusContext.getString(R.string.eventID_ScoreBoard_Great), detail);
                return;
        }
    }
}
