/*
 * Shows one app issue as a screen with a title, a description, a checkable list of affected
 * packages and a bottom fix button. parseIssue turns the intent into an IssueInfo that
 * IssueResolver accepts; otherwise it clears the issue's notifications and closes the screen.
 * bindIssue then fills the views and adapter, and may start the fix right away when auto_execute
 * is set. executeSelectedFixes maps checked rows back to package and version entries, then either
 * asks for uninstall confirmation or sends them to ScpmAppIssueService. packageNames, appVersions,
 * enabled and summary hold the bound issue between these steps, and the icon cache's loader thread
 * follows onStart and onStop.
 */
package com.samsung.android.sm.external.scpm.issue;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.samsung.android.lool.R;
import com.samsung.android.sm.common.view.RoundedCornerRecyclerView;
import com.samsung.android.util.SemLog;

import analytics.SALogger;

import app.battery.deterioration.BatteryDeteriorationUtils;

import app.excepted.ui.CallbackDispatcher;

import app.ebs.ui.ClickDispatcher;

import app.dispatch.DispatchRunnable;

import app.runner.IssueExtras;

import app.common.ui.ButtonBarHolder;
import app.floatingbottom.FloatingBottomAttacher;

import app.analytics.util.AppIconCache;

import app.welteno.data.AppIssueRecord;
import app.welteno.data.IssueInfo;

import app.notification.NotificationHelper;

import app.velmelin.utils.VelmelinUtils;

import app.welteno.DialogClickListener;
import app.welteno.IssueListAdapter;
import app.welteno.IssuePrefs;
import app.welteno.IssueResolver;
import app.welteno.UninstallConfirmListener;

import app.scroll.NestedScrollActivity;

import platform.ButtonStateUtils;

import java.util.ArrayList;
import java.util.Iterator;

public class ScpmAppIssueActivity extends NestedScrollActivity {
    /** No extra flags. */
    public static final int DEFAULT_FLAG = 0;
    public static final int DEFAULT_ISSUE_TYPE = 0;
    public IssueListAdapter adapter;
    /**
     * Icon cache handed to the adapter; its loader thread runs between onStart and onStop.
     */
    public AppIconCache monitor;
    public RoundedCornerRecyclerView issueList;
    public View emptyView;
    public TextView descriptionView;
    public ButtonBarHolder bottomBar;
    /**
     * Fix button label from getActionLabel for the issue type; while it is empty the button stays
     * disabled.
     */
    public String summary = "";
    /**
     * packageNames and appVersions are read by the same indices in executeSelectedFixes, and
     * onResume compares both with the intent's issue to decide whether to rebind.
     */
    public ArrayList packageNames = new ArrayList();
    public ArrayList appVersions = new ArrayList();
    /**
     * True when the issue's selectable flag is non-zero; passed to the adapter as its selectable
     * setting.
     */
    public boolean enabled = true;

    /**
     * Returns one entry per index, in the order given; a null or out-of-range index yields an
     * empty string, so the result size always equals indices.size(). Example: values [a, b] with
     * indices [1, 5] gives [b, ""].
     */
    public static ArrayList selectNames(ArrayList values, ArrayList indices) {
        String value;
        ArrayList selected = new ArrayList();
        Iterator it = indices.iterator();
        while (it.hasNext()) {
            Integer index = (Integer) it.next();
            if (index == null || index.intValue() < 0 || index.intValue() >= values.size()) {
                value = "";
            } else {
                value = (String) values.get(index.intValue());
            }
            selected.add(value);
        }
        return selected;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        FrameLayout frameLayout = (FrameLayout) findViewById(R.id.content_frame);
        // Without content_frame there is nowhere to inflate the issue layout, so the activity
        // finishes.
        if (frameLayout == null) {
            SemLog.e("DC.ScpmAppIssueActivity", "inflateContentLayout failed: content_frame is null");
            finish();
            return;
        }
        // Old children are removed so the issue layout becomes the frame's only content.
        frameLayout.removeAllViews();
        LayoutInflater.from(this).inflate(R.layout.activity_scpm_app_issue, frameLayout, true);
        this.monitor = new AppIconCache(this);
        this.issueList = (RoundedCornerRecyclerView) findViewById(R.id.checkable_list);
        this.emptyView = findViewById(R.id.empty_container);
        TextView textView = (TextView) findViewById(R.id.issue_description);
        this.descriptionView = textView;
        // bindIssue uses all three views without null checks, so a missing one ends the activity
        // here.
        if (this.issueList == null || this.emptyView == null || textView == null) {
            SemLog.e("DC.ScpmAppIssueActivity", "onCreate failed: required views are missing");
            finish();
            return;
        }
        // bindIssue casts this CallbackDispatcher's target back to this activity to refresh the
        // button.
        this.adapter = new IssueListAdapter(this, this.monitor, new CallbackDispatcher(20, this));
        this.issueList.setLayoutManager(new LinearLayoutManager(1));
        this.issueList.setAdapter(this.adapter);
        this.issueList.setItemAnimator(null);
        this.issueList.setClipToPadding(false);
        this.issueList.F0(true);
        this.issueList.setNestedScrollingEnabled(false);
        this.issueList.D0(true);
        this.issueList.C0(true);
        // attachOrNull may return null, so every use of bottomBar, here and in the other methods,
        // checks it first.
        this.bottomBar = FloatingBottomAttacher.attachOrNull(this, R.layout.floating_bottom_one_button);
        ButtonBarHolder bottomButtonBar = this.bottomBar;
        if (bottomButtonBar != null) {
            // bindIssue repeats this binding choice once the issue's package list is known.
            if (!this.packageNames.isEmpty()) {
                FloatingBottomAttacher.bindScrollableView(bottomButtonBar, this.issueList, false);
            } else if (this.scrollView != null) {
                FloatingBottomAttacher.bindScrollView(bottomButtonBar, this.scrollView);
            }
            if (this.bottomBar.fixButton != null) {
                this.bottomBar.fixButton.setOnClickListener(new ClickDispatcher(6, this));
            }
        }
        Intent intent = getIntent();
        // parseIssue finishes the activity itself whenever it returns null, so nothing else is
        // needed here.
        IssueInfo parseIssue = parseIssue(intent);
        if (parseIssue != null && intent != null) {
            bindIssue(intent, parseIssue);
        }
    }

    @Override
    public final void onDestroy() {
        ButtonBarHolder bottomButtonBar = this.bottomBar;
        if (bottomButtonBar != null) {
            FloatingBottomAttacher.detach(bottomButtonBar, true);
        }
        super.onDestroy();
    }

    @Override // android.app.Activity
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls in onResume, onOptionsItemSelected and
        // executeSelectedFixes see the new intent.
        setIntent(intent);
        IssueInfo parseIssue = parseIssue(intent);
        if (parseIssue != null && intent != null) {
            bindIssue(intent, parseIssue);
        }
    }

    @Override // android.app.Activity
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            Intent intent = getIntent();
            // issue_type falls back to -1 when there is no intent or extra; one Up event is logged
            // per bound package before finishing.
            int issueType = -1;
            if (intent != null) {
                issueType = intent.getIntExtra("issue_type", -1);
            }
            String screenId = getString(R.string.screenID_ScpmAppIssue);
            String eventId = getString(R.string.eventID_ScpmAppIssue_NavigationUp);
            Iterator it = this.packageNames.iterator();
            while (it.hasNext()) {
                SALogger.sendEventWithValueDetailOnly(screenId, eventId, issueType, (String) it.next());
            }
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onResume() {
        super.onResume();
        Intent intent = getIntent();
        IssueInfo parseIssue = parseIssue(intent);
        // Binding resets every row to checked, so a rebind happens only when the package or
        // version list differs from the bound one, and an unchanged resume keeps the user's
        // choices.
        if (parseIssue != null && intent != null && (!this.packageNames.equals(parseIssue.getPackageNames()) || !this.appVersions.equals(parseIssue.getAppVersions()))) {
            bindIssue(intent, parseIssue);
        }
    }

    @Override // android.app.Activity
    public final void onStart() {
        super.onStart();
        this.monitor.startLoaderThread();
    }

    @Override // android.app.Activity
    public final void onStop() {
        this.monitor.stopLoaderThread();
        super.onStop();
    }

    public final void bindIssue(Intent intent, IssueInfo issueInfo) {
        // Trimmed so that whitespace-only text counts as empty in the finish check at the end.
        String title = issueInfo.getTitle().trim();
        String body = issueInfo.getBody().trim();
        this.packageNames = issueInfo.getPackageNames();
        this.appVersions = issueInfo.getAppVersions();
        int issueType = issueInfo.getIssueType();
        if (issueInfo.getSelectableFlag() != 0) {
            this.enabled = true;
        } else {
            this.enabled = false;
        }
        // Copies of the bound lists are stored back on the intent under package_name and
        // app_version.
        intent.putStringArrayListExtra("package_name", new ArrayList(this.packageNames));
        intent.putStringArrayListExtra("app_version", new ArrayList(this.appVersions));
        setTitle(title);
        this.descriptionView.setText(body);
        ArrayList names = this.packageNames;
        boolean selectable = this.enabled;
        // isEmpty decides both which view is visible and what the bottom bar is bound to.
        boolean isEmpty = names.isEmpty();
        // An empty package list shows the empty view
        // instead of the list.
        this.issueList.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
        this.emptyView.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
        ButtonBarHolder bottomButtonBar = this.bottomBar;
        if (bottomButtonBar != null) {
            if (!isEmpty) {
                FloatingBottomAttacher.bindScrollableView(bottomButtonBar, this.issueList, false);
            } else if (this.scrollView != null) {
                FloatingBottomAttacher.bindScrollView(bottomButtonBar, this.scrollView);
            }
        }
        // With no packages only the button is refreshed, and the adapter keeps its previous rows.
        if (isEmpty) {
            updateButtonState();
        } else {
            IssueListAdapter issueListAdapter = this.adapter;
            int userId = ButtonStateUtils.currentUserId();
            issueListAdapter.descriptionText = body;
            issueListAdapter.selectable = selectable;
            issueListAdapter.packageNames.clear();
            issueListAdapter.checkedStates.clear();
            // Empty names are dropped and every other package starts checked, so adapter rows can
            // be fewer than packageNames; executeSelectedFixes skips the same empty names to line
            // rows up with indices.
            Iterator it = names.iterator();
            while (it.hasNext()) {
                String packageName = (String) it.next();
                if (!TextUtils.isEmpty(packageName)) {
                    issueListAdapter.packageNames.add(packageName);
                    issueListAdapter.checkedStates.add(Boolean.TRUE);
                }
            }
            issueListAdapter.userId = userId;
            issueListAdapter.f();
            CallbackDispatcher callback = issueListAdapter.callback;
            issueListAdapter.hasCheckedItems();
            ((ScpmAppIssueActivity) callback.target).updateButtonState();
        }
        // The label is set here and applied by the next call; the earlier call in the empty branch
        // still used the previous label.
        this.summary = BatteryDeteriorationUtils.getActionLabel(this, issueType);
        updateButtonState();
        // The screen stays only when there is a title, a body or at least one package; otherwise
        // it finishes.
        if (!TextUtils.isEmpty(title) || !TextUtils.isEmpty(body) || !this.packageNames.isEmpty()) {
            String screenId = getString(R.string.screenID_ScpmAppIssue);
            SALogger.sendScreenView(screenId);
            String eventId = getString(R.string.eventID_ScpmAppIssue_ActivityShown);
            // Without packages, a single event carries only the issue type; with packages, one
            // event is sent per package.
            if (issueInfo.getPackageNames().isEmpty()) {
                SALogger.sendEventWithValue(screenId, eventId, issueInfo.getIssueType());
            } else {
                for (String packageName : issueInfo.getPackageNames()) {
                    SALogger.sendEventWithValueDetailOnly(screenId, eventId, issueInfo.getIssueType(), packageName);
                }
            }
            // auto_execute also logs the notification-action events. It is then removed from the
            // intent so a later bind of the same intent does not repeat it, and a DispatchRunnable
            // is queued on the list view.
            if (intent.getBooleanExtra("auto_execute", false)) {
                String notificationScreenId = getString(R.string.screenID_ScpmAppIssueNotification);
                String notificationEventId = getString(R.string.eventID_ScpmAppIssue_NotificationAction);
                if (issueInfo.getPackageNames().isEmpty()) {
                    SALogger.sendEvent(notificationScreenId, notificationEventId);
                } else {
                    for (String packageName : issueInfo.getPackageNames()) {
                        SALogger.sendEventWithValueAndDetail(notificationScreenId, notificationEventId, issueInfo.getIssueType(), packageName);
                    }
                }
                intent.removeExtra("auto_execute");
                this.issueList.post(new DispatchRunnable(21, this));
                return;
            }
            return;
        }
        finish();
    }

    /**
     * Nothing happens without a checked row or an intent. Example: packageNames [a, "", c] with
     * checkedStates [true, false] selects index 0 only, giving names [a] and versions
     * [appVersions[0]].
     */
    public final void executeSelectedFixes(boolean logAction) {
        boolean isUninstall;
        IssueListAdapter issueListAdapter = this.adapter;
        if (issueListAdapter != null && issueListAdapter.hasCheckedItems()) {
            Intent intent = getIntent();
            if (intent != null) {
                ArrayList checkedStates = this.adapter.checkedStates;
                ArrayList selectedIndices = new ArrayList();
                int row = 0;
                // The walk stops when either list runs out, and row advances only for non-empty
                // names, matching how bindIssue built the adapter.
                for (int index = 0; index < this.packageNames.size() && row < checkedStates.size(); index++) {
                    if (TextUtils.isEmpty((String) this.packageNames.get(index))) {
                        continue;
                    }
                    if (Boolean.TRUE.equals(checkedStates.get(row++))) {
                        selectedIndices.add(Integer.valueOf(index));
                    }
                }
                ArrayList selectedNames = selectNames(this.packageNames, selectedIndices);
                ArrayList selectedVersions = selectNames(this.appVersions, selectedIndices);
                // Action events are logged only when the caller asks, one per selected package.
                if (logAction) {
                    String screenId = getString(R.string.screenID_ScpmAppIssue);
                    String eventId = getString(R.string.eventID_ScpmAppIssue_Action);
                    int issueType = intent.getIntExtra("issue_type", -1);
                    Iterator it = selectedNames.iterator();
                    while (it.hasNext()) {
                        SALogger.sendEventWithValueDetailOnly(screenId, eventId, issueType, (String) it.next());
                    }
                }
                // Issue type 3 goes through a confirmation dialog whose buttons receive the
                // selection, and an empty selection there shows nothing; every other type starts
                // the service directly.
                if (intent.getIntExtra("issue_type", -1) == 3) {
                    isUninstall = true;
                } else {
                    isUninstall = false;
                }
                if (isUninstall) {
                    if (!selectedNames.isEmpty()) {
                        new AlertDialog.Builder(this).setTitle(R.string.suspicious_activity_title).setMessage(R.string.suspicious_auto_fix_noti_uninstall_desc).setPositiveButton(R.string.uninstall_text, new UninstallConfirmListener(this, intent, selectedNames, selectedVersions)).setNegativeButton(android.R.string.cancel, new DialogClickListener(this, intent, selectedNames, 0)).create().show();
                        return;
                    }
                    return;
                }
                startExecuteService(intent, selectedNames, selectedVersions);
            }
        }
    }

    /**
     * The service intent names its class explicitly and carries all of the activity intent's
     * extras, with package_name and app_version replaced by the selection; the activity finishes
     * once it is sent.
     */
    public final void startExecuteService(Intent intent, ArrayList packageNames, ArrayList appVersions) {
        Intent serviceIntent = new Intent();
        serviceIntent.setClassName(this, "com.samsung.android.sm.external.scpm.issue.ScpmAppIssueService");
        serviceIntent.setAction("com.samsung.android.sm.ACTION_SCPM_APP_ISSUE_EXECUTE_SERVICE");
        if (intent.getExtras() != null) {
            serviceIntent.putExtras(intent.getExtras());
        }
        serviceIntent.putStringArrayListExtra("package_name", packageNames);
        serviceIntent.putStringArrayListExtra("app_version", appVersions);
        startService(serviceIntent);
        finish();
    }

    /**
     * Returns null after finishing when the intent is null, its extras do not parse, or
     * resolveExecutable rejects the issue. For a rejected issue, each record's notification is
     * also cancelled and its stored key cleared, and the update action is sent to this app's
     * service.
     */
    public final IssueInfo parseIssue(Intent intent) {
        Context context;
        if (intent == null) {
            finish();
            return null;
        }
        IssueInfo issueInfo = IssueExtras.fromIntent(intent);
        if (issueInfo == null) {
            finish();
            return null;
        }
        IssueInfo validated = IssueResolver.resolveExecutable(this, issueInfo);
        if (validated == null) {
            Context applicationContext = getApplicationContext();
            if (applicationContext != null) {
                context = applicationContext;
            } else {
                context = this;
            }
            IssuePrefs issuePrefs = new IssuePrefs(this);
            for (AppIssueRecord appIssueRecord : issueInfo.getRecords()) {
                String buildIssueKey = VelmelinUtils.buildIssueKey(issueInfo.forRecord(appIssueRecord));
                // Same id rule as in the action receiver: the key's hashCode with the sign bit
                // cleared, or 38684 when the key is empty.
                NotificationHelper.cancelNotification(context, TextUtils.isEmpty(buildIssueKey) ? 38684 : buildIssueKey.hashCode() & Integer.MAX_VALUE);
                issuePrefs.clearNotification(buildIssueKey);
            }
            Intent updateIntent = new Intent("com.samsung.android.sm.ACTION_SCPM_APP_ISSUE_UPDATE_SERVICE");
            // setPackage limits the implicit update action to this app's own components.
            updateIntent.setPackage(getPackageName());
            startService(updateIntent);
            finish();
            return null;
        }
        return validated;
    }

    /**
     * When the bar and button exist, the label is set to summary. The button is enabled only when
     * there is an adapter with a checked row and summary is non-empty.
     */
    public final void updateButtonState() {
        ButtonBarHolder bottomButtonBar = this.bottomBar;
        if (bottomButtonBar != null) {
            TextView button = bottomButtonBar.fixButton;
            if (button != null) {
                button.setText(this.summary);
                IssueListAdapter issueListAdapter = this.adapter;
                boolean buttonEnabled = issueListAdapter != null && issueListAdapter.hasCheckedItems() && !TextUtils.isEmpty(this.summary);
                this.bottomBar.fixButton.setEnabled(buttonEnabled);
            }
        }
    }
}
