/*
 * Turns a view click into one action chosen by kind and applied to target. The actions include
 * opening dialogs, starting activities by intent, toggling or clearing text fields, forwarding the
 * click to a spinner and writing analytics events. The listener holds no state beyond kind and
 * target, so each instance serves one fixed action. Kinds 0 to 21 have their own branches, and any
 * other value treats the target as a Spinner. Several branches log an event through SALogger after
 * starting an activity or acting on a selection.
 */
package app.ui;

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
import com.samsung.android.sm.dev.PrivoRoTestActivity;
import com.samsung.android.sm.external.scpm.issue.ScpmAppIssueActivity;
import com.samsung.android.sm.ram.data.RamData;
import com.samsung.android.sm.ram.ui.ResidentAppsActivity;
import com.samsung.android.sm.security.ui.InformationMalwareView;
import com.samsung.android.sm.widgetapp.settings.SMComplexWidgetSettingsActivity;
import com.samsung.scsp.framework.core.CollectionSupplier;

import app.ebs.ui.EbsPageViewHolder;
import app.zalbemex.PrivoRoTabMenuListener;
import fastwireless.FastWirelessChargingFragment;
import app.battery.usage2.BatteryUsageViews;
import app.chip.ExpandRunnable;
import app.compat.DcFeatureConfig;
import app.dashboard.MultiResultConsumer;
import app.dashboard.StatusView;
import app.dialog.DialogClickListener;
import app.logging2.SALogger;
import app.monitor.MemoryInfoHolder;
import app.privoro.analysis.AnalysisFragment;
import app.util.LocaleUtils;
import app.util.SmUtils;
import priridex.PririDexDialogFragment;

import java.util.ArrayList;
import java.util.stream.Collectors;

public final class DispatchClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public DispatchClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                // IssueFixDialogFragment.onStart attaches this kind to its positive button, so a
                // click there starts the confirm flow for the checked apps.
                IssueFixDialogFragment.confirmFix((IssueFixDialogFragment) target);
                return;
            case 1:
                ResidentAppsActivity residentAppsActivity = (ResidentAppsActivity) target;
                int residentFlags = ResidentAppsActivity.NO_FLAGS;
                IssueFixDialogFragment issueFixDialogFragment = new IssueFixDialogFragment();
                Bundle bundle = new Bundle();
                RamData ramData = new RamData();
                AppListAdapter appListAdapter = residentAppsActivity.adapter;
                // Keeps the adapter items that pass both predicates and collects them into a new
                // list from CollectionSupplier(5). That list becomes residentApps of the RamData
                // put under key_clean_datas, which the dialog reads back in onCreate.
                ramData.residentApps = (ArrayList) appListAdapter.items.stream().filter(new ListMembershipPredicate(appListAdapter, 0)).filter(new FilterPredicate(2)).collect(Collectors.toCollection(new CollectionSupplier(5)));
                bundle.putParcelable("key_clean_datas", ramData);
                issueFixDialogFragment.setArguments(bundle);
                // The clicked view becomes the anchor the dialog positions itself against, and it
                // is also where the dialog's layout-change listener is registered.
                issueFixDialogFragment.setAnchor(view);
                issueFixDialogFragment.show(residentAppsActivity.getSupportFragmentManager(), IssueFixDialogFragment.class.getName());
                return;
            case 2:
                StatusView statusView = (StatusView) target;
                Intent intent = new Intent("com.samsung.android.sm.ACTION_OPEN_CARE_REPORT_ACTIVITY");
                // The fragment field is used directly as the Context for both startActivity and
                // the string lookup.
                Context context = statusView.fragment;
                context.startActivity(intent);
                String screenId = statusView.screenId;
                String detail;
                // The summary type maps to the logged detail: 1005 gives "1", 1006 gives "2", 1007
                // gives "3", and any other type gives "0".
                switch (statusView.scoreState.type) {
                    case 1005:
                        detail = "1";
                        break;
                    case 1006:
                        detail = "2";
                        break;
                    case 1007:
                        detail = "3";
                        break;
                    default:
                        detail = "0";
                        break;
                }
                // The event is logged after the care report activity has been started.
                SALogger.insertEventLogWithDetail(screenId, context.getString(R.string.eventID_ScoreBoard_Great), detail);
                return;
            case 3:
                ScpmAppIssueActivity scpmAppIssueActivity = (ScpmAppIssueActivity) target;
                int scpmFlag = ScpmAppIssueActivity.DEFAULT_FLAG;
                // Runs the selected fixes with the flag set to true.
                scpmAppIssueActivity.executeSelectedFixes(true);
                return;
            case 4:
                com.google.android.material.textfield.c_2 endIconDelegate = (com.google.android.material.textfield.c_2) target;
                EditText editText = endIconDelegate.i;
                // Nothing happens when no EditText is attached. When one is, p() runs even if
                // getText returned null.
                if (editText != null) {
                    Editable text = editText.getText();
                    if (text != null) {
                        text.clear();
                    }
                    endIconDelegate.p();
                    return;
                }
                return;
            case 5:
                ((com.google.android.material.textfield.i_2) target).t();
                return;
            case 6:
                t_2 passwordDelegate = (t_2) target;
                TextView textView = passwordDelegate.f;
                if (textView != null) {
                    // The cursor position is read before the transformation method is swapped and
                    // put back afterwards. A negative value means there was no selection, so
                    // nothing is restored.
                    int selectionEnd = textView.getSelectionEnd();
                    TextView textView2 = passwordDelegate.f;
                    // Toggles the masking: if the text is masked it becomes plain, and any other
                    // state becomes masked.
                    if (textView2 == null || !(textView2.getTransformationMethod() instanceof PasswordTransformationMethod)) {
                        passwordDelegate.f.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    } else {
                        passwordDelegate.f.setTransformationMethod(null);
                    }
                    if (selectionEnd >= 0) {
                        passwordDelegate.f.setSelection(selectionEnd);
                    }
                    passwordDelegate.p();
                    return;
                }
                return;
            case 7:
                BatteryInfoProgressFragment.onInfoIconClick((BatteryInfoProgressFragment) target, view);
                return;
            case 8:
                InformationMalwareView.openUpsellLink((InformationMalwareView) target);
                return;
            case 9:
                ((EbsPageViewHolder) target).getSpinner().performClick();
                return;
            case 10:
                OptimizeTypeItemView optimizeTypeItemView = (OptimizeTypeItemView) target;
                int typeIndex = OptimizeTypeItemView.DEFAULT_TYPE_INDEX;
                int optimizeTypeItemViewType = optimizeTypeItemView.getOptimizeTypeItemViewType();
                Intent reportIntent = new Intent("com.samsung.android.sm.ACTION_REPORT_OPTIMIZATION");
                reportIntent.putExtra("care_report_type", optimizeTypeItemViewType);
                Context itemContext = optimizeTypeItemView.context;
                // Limits intent resolution to activities in this app's own package.
                reportIntent.setPackage(itemContext.getPackageName());
                itemContext.startActivity(reportIntent);
                // The detail is "0" when the item type is 1005 and "1" for any other type.
                SALogger.insertEventLogWithDetail(itemContext.getString(R.string.screenID_CareReport), itemContext.getString(R.string.eventID_CareReport_IssueHistory), Integer.toString(optimizeTypeItemView.getOptimizeTypeItemViewType() != 1005 ? 1 : 0));
                return;
            case 11:
                ((Spinner) ((MemoryInfoHolder) target).third).performClick();
                return;
            case 12:
                SeslExpandableContainer seslExpandableContainer = (SeslExpandableContainer) target;
                // Flips flag t, calls a(), then posts ExpandRunnable so it runs after the current
                // message, once a() has finished.
                seslExpandableContainer.t = !seslExpandableContainer.t;
                seslExpandableContainer.a();
                seslExpandableContainer.post(new ExpandRunnable(seslExpandableContainer, 1));
                return;
            case 13:
                SuspiciousAppsActivity suspiciousAppsActivity = (SuspiciousAppsActivity) target;
                int suspiciousFilter = SuspiciousAppsActivity.DEFAULT_FILTER;
                String screenName = suspiciousAppsActivity.getResources().getString(R.string.screenID_SuspiciousAppsActivity);
                // Logs the number of checked apps as the event value, then logs one event per app
                // through MultiResultConsumer.
                SALogger.insertEventLogWithValue(screenName, suspiciousAppsActivity.getString(R.string.eventID_Suspicious_Apps_Activity_App_Delete), suspiciousAppsActivity.mAdapter.getCheckedItems().size());
                String fixDetail = suspiciousAppsActivity.getString(R.string.event_ExcessiveAlertAppFixDetail);
                suspiciousAppsActivity.mAdapter.getCheckedItems().forEach(new MultiResultConsumer(screenName, fixDetail));
                // selectedApps is cleared and refilled rather than appended to, so apps from an
                // earlier round are not carried into uninstallApp.
                suspiciousAppsActivity.selectedApps.clear();
                suspiciousAppsActivity.selectedApps.addAll(suspiciousAppsActivity.mAdapter.getCheckedItems());
                suspiciousAppsActivity.uninstallApp();
                return;
            case 14:
                ActionableComposableViewHolder.a((ActionableComposableViewHolder) target, view);
                return;
            case 15:
                BatteryActivity batteryActivity = (BatteryActivity) target;
                int batteryFlags = BatteryActivity.NO_FLAGS;
                Intent viewIntent = new Intent("android.intent.action.VIEW");
                int utilMode = SmUtils.MODE_NONE;
                // The link depends on locale: Brazil is checked first, then Japan, and any other
                // locale gets the default page.
                viewIntent.setData(Uri.parse(LocaleUtils.isBrazil() ? "https://www.vendor.example/br/support/service-center/" : LocaleUtils.isJapan() ? "https://www.mobile-jp.example/support/" : "https://www.vendor.example/battery/"));
                SmUtils.startActivityWithFlags(batteryActivity, viewIntent);
                return;
            case 16:
                ((PririDexDialogFragment) target).onNegativeClick();
                return;
            case 17:
                FastWirelessChargingFragment fastWirelessFragment = (FastWirelessChargingFragment) target;
                // If no activity handles the routines intent, the exception is only logged, and
                // the analytics event is skipped because it comes after the start call.
                try {
                    Intent routinesIntent = new Intent("com.samsung.android.app.routines.action.SETTINGS");
                    routinesIntent.setPackage("com.samsung.android.app.routines");
                    routinesIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    SmUtils.startActivityWithFlags(fastWirelessFragment.requireActivity(), routinesIntent);
                    SALogger.insertEventLog(fastWirelessFragment.screenId, fastWirelessFragment.appContext.getString(R.string.eventID_FastWirelessCharging_WelnetixRoutines));
                    return;
                } catch (ActivityNotFoundException e) {
                    Log.e("FastWirelessFragment", "Unable to start activity : " + e.getMessage());
                    return;
                }
            case 18:
                BatteryUsageViews batteryUsageViews = (BatteryUsageViews) target;
                // The tablet screen property decides which of the two description strings the
                // dialog shows.
                boolean isPropertyEnabled = DcFeatureConfig.isPropertyEnabled("screen.res.tablet");
                Context usageContext = batteryUsageViews.context;
                AlertDialog.Builder builder = new AlertDialog.Builder(usageContext);
                builder.setTitle(R.string.battery_graph_screen_on_time_dialog_title);
                builder.setMessage(isPropertyEnabled ? usageContext.getString(R.string.battery_graph_screen_on_time_dialog_desc_tablet) : usageContext.getString(R.string.battery_graph_screen_on_time_dialog_desc));
                // DialogClickListener(9) handles the OK button. The dialog is shown with
                // background blur, and the event is logged once it is shown.
                builder.setPositiveButton(R.string.ok, new DialogClickListener(9));
                AlertDialog dialog = builder.create();
                dialog.seslSetBackgroundBlurEnabled(true);
                dialog.show();
                SALogger.insertEventLog(usageContext.getString(R.string.screenID_BatteryUsageGraph), usageContext.getString(R.string.eventID_BatteryGraph_Information));
                return;
            case 19:
                ((SMComplexWidgetSettingsActivity) target).usageOptionSpinner.performClick();
                return;
            case 20:
                PrivoRoTestActivity privoRoTestActivity = (PrivoRoTestActivity) target;
                int testTab = PrivoRoTestActivity.DEFAULT_TAB;
                // The popup is anchored to the clicked view. PrivoRoTabMenuListener receives the
                // chosen item id, 0 or 1.
                PopupMenu popupMenu = new PopupMenu(privoRoTestActivity, view, 8388611);
                // Two entries are added in order, with ids 0 and 1. PrivoRoTabMenuListener
                // handles the choice.
                popupMenu.getMenu().add(0, 0, 0, privoRoTestActivity.getString(R.string.sc_test_tab_current_state_decisions));
                popupMenu.getMenu().add(0, 1, 1, privoRoTestActivity.getString(R.string.sc_test_tab_full_learning_data));
                popupMenu.setOnMenuItemClickListener(new PrivoRoTabMenuListener(privoRoTestActivity));
                popupMenu.show();
                return;
            case 21:
                Fragment analysisFragment = (AnalysisFragment) target;
                Context fragmentContext = analysisFragment.getContext();
                // The dialog is only built while the fragment has a context and is added.
                // Confirming it goes to DispatchingClickListener kind 12, and Cancel just closes
                // it.
                if (fragmentContext != null && analysisFragment.isAdded()) {
                    new AlertDialog.Builder(fragmentContext).setTitle(R.string.sc_analysis_reset_dialog_title).setMessage(R.string.sc_analysis_reset_dialog_message).setPositiveButton(R.string.sc_analysis_reset_confirm, new DispatchingClickListener(12, analysisFragment)).setNegativeButton(R.string.cancel, null).show();
                    return;
                }
                return;
            default:
                ((Spinner) target).performClick();
                return;
        }
    }
}
