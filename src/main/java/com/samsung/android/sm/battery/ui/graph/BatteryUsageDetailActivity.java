/*
 * Shows the battery usage details for one app and lets the user change how strongly its background
 * activity is limited. onCreate reads the usage entity, list type and date from the launching
 * intent. initViews then reads the app's current restriction into limitState, draws the header and
 * bottom menu, and subscribes to a view model whose valid results are passed to the progress bar
 * view. The limit menu item either clears the restriction at once or opens a choice dialog, and
 * both routes end in applyLimitState. applyLimitState saves the policy, pushes the restriction,
 * and redraws the header and menu from the new state.
 */
package com.samsung.android.sm.battery.ui.graph;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialog;
import androidx.core.content.res.ResourcesCompat;
import androidx.lifecycle.ViewModelProvider;

import com.samsung.android.sm.base.BaseActivity;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.samsung.android.lool.R;
import com.samsung.android.sm.battery.entity.AppUsageEntity;
import com.samsung.android.sm.common.utils.AppRestrictUtil;
import com.samsung.android.sm.core.data.PkgUid;
import com.samsung.android.util.SemLog;

import anomaly.AnomalyReasons;

import feature.FeatureCheck;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;

import com.samsung.android.sm.power.logging.EventLogger;

import model.AppPolicyItem;
import app.battery5.BatteryUsageState;

import policy.PowerPolicyStore;

import app.battery.RestrictionController;
import app.battery2.FasObservableHolder;
import app.battery2.BatteryStatsViewModel;

import app.analytics.util.AppLabelProvider;

public class BatteryUsageDetailActivity extends BaseActivity {
    public static String TAG = "BatteryUsageDetailActivity";
    /**
     * Holds the limit dialog currently shown, so that a new dialog can dismiss the old one first
     * and the button handlers can close it.
     */
    public AlertDialog dialog;
    // 0: sleeping, 1: deep sleeping, 3: not limited
    public int limitState = 3;
    public BottomNavigationView bottomNavView;
    public AppUsageEntity usageEntity;
    public BatteryUsageProgressBarView progressBarView;
    public TextView appNameView;
    public TextView limitStateView;
    public Context context;
    public ImageView iconView;
    public PkgUid pkgUid;
    /**
     * Read from the LIST_TYPE extra, defaulting to 0, and only forwarded to the progress bar view.
     * There, 0 hides the dated section and 2 adds an hour to its title.
     */
    public int listType;
    /**
     * canRestrict decides whether the limit menu item exists at all. canRestrictSleep decides
     * whether the dialog gets its positive button, and it also picks the dialog and menu texts.
     */
    public boolean canRestrict = false;
    public boolean canRestrictSleep = false;
    /**
     * Taken from the DATE_INFO extra, so it is null when that extra is absent; only the progress
     * bar's dated section reads it.
     */
    public Calendar dateInfo;

    public final void initViews() {
        appNameView = findViewById(R.id.battery_usage_appname);
        limitStateView = findViewById(R.id.limit_state);
        iconView = findViewById(R.id.battery_usage_icon);
        progressBarView = findViewById(R.id.last_7days_progressbar_view);
        bottomNavView = findViewById(R.id.button_layout);
        // Must run before updateHeader and updateMenu, because both read limitState and the
        // canRestrict flags that this call sets.
        loadRestrictions(pkgUid.getPkgName(), usageEntity.getUid());

        updateHeader(limitState);
        updateMenu(limitState);

        // The view model is scoped to this activity. The observer is registered before the
        // repository call, so any result published after that reaches onUsageLoaded.
        BatteryStatsViewModel usageViewModel = new ViewModelProvider(this).get(BatteryStatsViewModel.class);
        usageViewModel.getLiveData().observe(this, result -> onUsageLoaded(result));
        usageViewModel.getRepository().checkMonkeyAndRefresh();
    }

    /**
     * The background check takes priority: when isBackgroundRestricted holds, the state is 1
     * whatever the deep-sleep check says. Otherwise isDeepSleepRestricted gives 0, and neither
     * gives 3.
     */
    public final void loadRestrictions(String packageName, int uid) {
        AppRestrictUtil appRestrictUtil = new AppRestrictUtil(context);
        canRestrict = appRestrictUtil.canRestrict(1, packageName, uid);
        canRestrictSleep = appRestrictUtil.canRestrict(0, packageName, uid);

        if (appRestrictUtil.isBackgroundRestricted(uid, packageName)) {
            limitState = 1;
        } else if (appRestrictUtil.isDeepSleepRestricted(uid, packageName)) {
            limitState = 0;
        } else {
            limitState = 3;
        }
    }

    /**
     * Builds a one-item policy list for this app and maps the state to a restriction type: 3 maps
     * to 3, 0 to 1, and 1 to 0. Each case also picks a reason string from AnomalyReasons.REASONS
     * and logs a detail value. Any other state throws IllegalArgumentException, but limitState has
     * already been overwritten by then.
     */
    public final void applyLimitState(int newState) {
        limitState = newState;
        ArrayList<AppPolicyItem> entries = new ArrayList<>(Collections.singletonList(buildPolicyEntity()));
        String insertedPkg;
        int restrictionType;

        if (newState == 3) {
            insertedPkg = AnomalyReasons.REASONS[2];
            restrictionType = 3;

            EventLogger.sendEventWithDetail(getString(R.string.screenID_BatteryUsage_PutToSleep),
                    getString(R.string.eventID_BatteryUsageDetail_PutToSleep),
                    String.valueOf(2));
        } else if (newState == 0) {
            insertedPkg = AnomalyReasons.REASONS[9];
            restrictionType = 1;

            EventLogger.sendEventWithDetail(getString(R.string.screenID_BatteryUsage_PutToSleep),
                    getString(R.string.eventID_BatteryUsageDetail_PutToSleep),
                    String.valueOf(1));
        } else if (newState == 1) {
            insertedPkg = AnomalyReasons.REASONS[9];
            restrictionType = 0;

            EventLogger.sendEventWithDetail(getString(R.string.screenID_BatteryUsage_PutToSleep),
                    getString(R.string.eventID_BatteryUsageDetail_PutToSleep),
                    String.valueOf(2));
        } else {
            throw new IllegalArgumentException("Undefined limitState : " + newState);
        }

        // The policy is saved before the restriction update is pushed. The header and menu are
        // redrawn only after both calls return.
        new PowerPolicyStore().save(context, entries);

        FasObservableHolder.observable.updateRestriction(context, entries, restrictionType, true, insertedPkg);
        updateHeader(newState);
        updateMenu(newState);
    }

    /**
     * The buttons depend on the current state. From 3, negative goes to 0 and positive to 1. From
     * 0, they go to 3 and 1. From 1, they go to 3 and 0. Any other state gives a dialog with no
     * message and no button labels, with both targets set to 3.
     */
    public final void showLimitDialog() {
        CharSequence negativeText;
        CharSequence positiveText;
        CharSequence message;
        final int negativeState;
        final int positiveState;

        // The earlier dialog is closed first because this.dialog is overwritten below, which would
        // otherwise leave that dialog unreachable while still open.
        AppCompatDialog dialog = this.dialog;
        if (dialog != null) {
            dialog.dismiss();
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(R.string.battery_graph_app_detail_dialog_title);

        int currentState = limitState;
        if (currentState == 3) {
            negativeText = getString(R.string.battery_graph_app_detail_to_sleep);
            positiveText = getString(R.string.battery_graph_app_detail_to_deep_sleep);
            // Without deep-sleep permission, the message variant that describes only sleeping is
            // used.
            message = canRestrictSleep ? getString(R.string.battery_graph_app_detail_dialog_description) : getString(R.string.battery_graph_app_detail_dialog_description_only_sleep);
            negativeState = 0;
            positiveState = 1;
        } else if (currentState == 0) {
            negativeText = getString(R.string.battery_graph_app_detail_to_normally);
            positiveText = getString(R.string.battery_graph_app_detail_to_deep_sleep);
            message = canRestrictSleep ? getString(R.string.deep_sleeping_apps_description) : null;
            negativeState = 3;
            positiveState = 1;
        } else if (currentState != 1) {
            message = null;
            negativeState = 3;
            positiveState = 3;
            negativeText = null;
            positiveText = null;
        } else {
            negativeText = getString(R.string.battery_graph_app_detail_to_normally);
            positiveText = getString(R.string.battery_graph_app_detail_to_sleep);
            message = getString(R.string.battery_settings_sleeping_apps_list_description);
            negativeState = 3;
            positiveState = 0;
        }

        builder.setMessage(message);
        // Cancel only closes the dialog and logs detail 0; limitState stays as it was.
        builder.setNeutralButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                BatteryUsageDetailActivity.this.dialog.cancel();
                EventLogger.sendEventWithDetail(BatteryUsageDetailActivity.this.getString(R.string.screenID_BatteryUsage_PutToSleep),
                        BatteryUsageDetailActivity.this.getString(R.string.eventID_BatteryUsageDetail_PutToSleep),
                        String.valueOf(0));
            }
        });
        builder.setNegativeButton(negativeText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                BatteryUsageDetailActivity.this.applyLimitState(negativeState);
                BatteryUsageDetailActivity.this.dialog.dismiss();
            }
        });

        // The positive choice is added only when the feature check passes and canRestrictSleep is
        // true. Otherwise only Cancel and the negative choice appear.
        if (FeatureCheck.isDeepSleepSupported() && canRestrictSleep) {
            builder.setPositiveButton(positiveText, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int which) {
                    BatteryUsageDetailActivity.this.applyLimitState(positiveState);
                    BatteryUsageDetailActivity.this.dialog.dismiss();
                }
            });
        }

        // Stored before show() so that the button handlers, which run later, find this dialog in
        // the field.
        this.dialog = builder.create();
        this.dialog.show();
    }

    /**
     * Only the package name and uid are filled in. The same item serves both the saved policy and
     * the restriction update.
     */
    public final AppPolicyItem buildPolicyEntity() {
        AppPolicyItem policyItem = new AppPolicyItem();
        policyItem.setPackageName(pkgUid.getPkgName());
        policyItem.setUid(usageEntity.getUid());
        return policyItem;
    }

    /**
     * The label falls back to the package name when none is found. The icon falls back to the
     * platform default app icon when none is found. The limit text is shown only for states 1 and
     * 0, and is hidden for 3 or any other value.
     */
    public final void updateHeader(int limitState) {
        AppLabelProvider appInfoUtil = new AppLabelProvider(context);
        String label = appInfoUtil.getLabel(pkgUid.getUserId(), pkgUid.getPkgName());
        appNameView.setText(label == null ? pkgUid.getPkgName() : label);

        Drawable drawable = ResourcesCompat.getDrawable(context.getResources(), android.R.mipmap.sym_def_app_icon, null);
        Drawable icon = appInfoUtil.getIcon(pkgUid);
        if (icon == null) {
            icon = drawable;
        }
        iconView.setImageDrawable(icon);

        if (limitState == 1) {
            limitStateView.setVisibility(View.VISIBLE);
            limitStateView.setText(context.getString(R.string.battery_graph_app_detail_deep_sleeping));
        } else if (limitState == 0) {
            limitStateView.setVisibility(View.VISIBLE);
            limitStateView.setText(context.getString(R.string.battery_graph_app_detail_sleeping));
        } else {
            limitStateView.setVisibility(View.GONE);
        }
    }

    /**
     * Without canRestrict, the limit item is removed and the method returns, so later calls stop
     * at this check. Otherwise, item 0 becomes a direct "back to normal" action only when the
     * state is 0 and canRestrictSleep is false. In every other case it opens the dialog.
     */
    public final void updateMenu(int limitState) {
        if (!canRestrict) {
            bottomNavView.getMenu().removeItem(R.id.menu_limit_usage);
            return;
        }

        boolean showNormally = (limitState == 0 && !canRestrictSleep);
        if (showNormally) {
            bottomNavView.getMenu().getItem(0).setTitle(R.string.battery_graph_app_detail_to_normally);
            bottomNavView.getMenu().getItem(0).setContentDescription(getString(R.string.battery_graph_app_detail_to_normally));
        } else {
            bottomNavView.getMenu().getItem(0).setTitle(R.string.battery_graph_app_detail_limit_usage);
            bottomNavView.getMenu().getItem(0).setContentDescription(getString(R.string.battery_graph_app_detail_limit_usage));
        }

        // The listener captures showNormally as it is at this call, so it is registered again on
        // each menu update to follow the new state. It reacts to reselection events.
        bottomNavView.setOnItemReselectedListener(item -> onLimitMenuItem(showNormally, item));
    }

    /**
     * Logs the tap, then either clears the restriction straight to state 3 or opens the choice
     * dialog. Item ids other than the limit item are ignored.
     */
    private void onLimitMenuItem(boolean secondState, MenuItem menuItem) {
        if (menuItem.getItemId() == R.id.menu_limit_usage) {
            EventLogger.sendEvent(getString(R.string.screenID_BatteryUsage_AppDetail),
                    getString(R.string.eventID_BatteryUsageDetail_LimitUsage));
            if (secondState) {
                applyLimitState(3);
            } else {
                showLimitDialog();
            }
        }
    }

    /**
     * Invalid results are dropped and the bar keeps its previous content. The view always receives
     * 1 as its limit state.
     */
    public final void onUsageLoaded(BatteryUsageState result) {
        if (result.isValid()) {
            progressBarView.bind(1, listType, result,
                    usageEntity, dateInfo);
            progressBarView.updateView();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        // context is set before anything else because the later helpers and dialogs read it. A
        // missing intent or USAGE_ENTITY extra finishes the activity before initViews, which needs
        // usageEntity and pkgUid.
        super.onCreate(bundle);
        context = this;
        setContentView(R.layout.battery_usage_app_detail_activity);
        setTitle(R.string.battery_usage_for_app_title);
        Intent intent = getIntent();
        if (intent == null) {
            Log.e(TAG, "Intent is null, so finish BatteryUsageDetailActivity!!");
            finish();
            return;
        }
        usageEntity = intent.getParcelableExtra("USAGE_ENTITY");
        if (usageEntity == null) {
            Log.e(TAG, "mEntity is null, so finish BatteryUsageDetailActivity!!");
            finish();
            return;
        }

        listType = intent.getIntExtra("LIST_TYPE", 0);
        dateInfo = (Calendar) intent.getSerializableExtra("DATE_INFO");
        pkgUid = usageEntity.getPkgUid();
        SemLog.i(TAG, "setup from intent : item=" +
                usageEntity.getUid() + " BatteryFgUsage="
                + usageEntity.getForegroundUsage() + " BatteryBgUsage="
                + usageEntity.getBackgroundUsage());

        initViews();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Up navigation is logged and handled as Back. The item is still passed to the superclass,
        // and its result is returned.
        if (menuItem.getItemId() == android.R.id.home) {
            EventLogger.sendEvent(getString(R.string.screenID_BatteryUsage_AppDetail),
                    getString(R.string.eventID_NavigationUp));
            onBackPressed();
        }
        return super.onOptionsItemSelected(menuItem);
    }
}
