/*
 * Hosts the security screen, which is made of a shield panel fragment and an information fragment,
 * and keeps both refreshed. onCreate reuses fragments already attached under their class-name
 * tags, adds any that are missing in one transaction, and registers a ScanStateObserver on the
 * threat apps URI and its descendants; onDestroy unregisters it. The options menu opens a
 * SecurityDialog for updates, and other code can read that dialog's state or confirm it through
 * the public helpers. Registered listeners are kept until onDestroy clears them.
 */
package com.samsung.android.sm.ui.security;

import android.app.ActionBar;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.database.ContentObserver;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;

import com.samsung.android.lool.R;
import com.samsung.android.sm.base.AnalyticsLogger;
import com.samsung.android.sm.common.CommonUtils;
import com.samsung.android.sm.common.data.ProviderUris;
import com.samsung.android.sm.common.data.SecuritySettings;
import com.samsung.android.sm.ui.base.BaseActivity;
import com.samsung.android.sm.ui.notification.NotificationHelper;
import com.samsung.android.util.SemLog;

import java.util.ArrayList;
import java.util.List;

public class SecurityActivity extends BaseActivity {
    private Context context;
    private String screenName;
    private Resources resources;
    private PanelShieldFragment panelFragment;
    private SecurityInfoFragment informationFragment;
    private ContentObserver observer;
    /**
     * Package-visible list filled by addListener and emptied in onDestroy so that no listener
     * outlives the activity.
     */
    final List<Listener> listeners = new ArrayList<>();
    private SecurityDialog dialog;

    public interface Listener {
        void onEvent();
    }

    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    @Override
    public void onContentReady(boolean ready) {
        if (ready) {
            setContentView(R.layout.security_activity);
            panelFragment.refresh();
            informationFragment.refresh();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (CommonUtils.shouldApplyWindowStyle(this)) CommonUtils.applyWindowStyle(this);
        this.context = this;
        resources = context.getResources();
        setContentView(R.layout.security_activity);

        setTitle(R.string.title_security);
        ActionBar bar = getActionBar();
        if (bar != null) {
            bar.setTitle(R.string.title_security);
            bar.setDisplayHomeAsUpEnabled(true);
            bar.setHomeButtonEnabled(true);
        }

        // Clears the notification with this id through NotificationHelper as soon as the screen
        // opens.
        NotificationHelper.cancelById(9, this);

        FragmentTransaction transaction = getFragmentManager().beginTransaction();

        // Looking the fragments up by tag first means recreation reuses attached fragments instead
        // of adding duplicates.
        panelFragment = (PanelShieldFragment) getFragmentManager()
                .findFragmentByTag(PanelShieldFragment.class.getSimpleName());
        if (panelFragment == null) {
            panelFragment = PanelShieldFragment.newInstance();
            transaction.add(R.id.panel_shield_fragment_container, panelFragment, PanelShieldFragment.class.getSimpleName());
        }

        informationFragment = (SecurityInfoFragment) getFragmentManager()
                .findFragmentByTag(SecurityInfoFragment.class.getSimpleName());
        if (informationFragment == null) {
            informationFragment = SecurityInfoFragment.newInstance();
            transaction.add(R.id.security_information_fragment_container, informationFragment, SecurityInfoFragment.class.getSimpleName());
        }

        // Tolerates a commit after the state has been saved, at the cost of possibly losing this
        // transaction.
        transaction.commitAllowingStateLoss();
        // Entry is logged only on a fresh launch, not when the activity is recreated from saved
        // state.
        if (savedInstanceState == null) {
            CommonUtils.logEntry(getApplicationContext(), "SFUC", "Security", getIntent(), getCallingPackage());
        }
        screenName = resources.getString(R.string.screen_SecurityNormal);
        registerObserver();
    }

    @Override
    protected void onDestroy() {
        SemLog.secD("SecurityActivity", "onDestory");
        unregisterObserver();
        listeners.clear();
        if (dialog != null) dialog.dismiss();
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The update item appears only when SecuritySettings reports that updates are supported,
        // so menu_security_update can be selected only in that case.
        if (new SecuritySettings(context).isUpdateSupported()) getMenuInflater().inflate(R.menu.menu_security, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean flag = true;
        switch (item.getItemId()) {
            case android.R.id.home:
                CommonUtils.navigateUp(context);
                AnalyticsLogger.logEvent(screenName, resources.getString(R.string.event_NavigationUp));
                finish();
                break;
            case R.id.menu_security_update:
                showDialog();
                // Logs the milliseconds since the last update along with the event; for example, a
                // last update at 1,000 and a current time of 61,000 logs 60,000.
                AnalyticsLogger.logEventWithValue(screenName, resources.getString(R.string.event_SecurityUpdate), getTimeSinceLastUpdate());
                break;
            default:
                flag = super.onOptionsItemSelected(item);
                break;
        }
        return flag;
    }

    @Override
    public void onBackPressed() {
        SemLog.secD("SecurityActivity", "onBackPressed");
        super.onBackPressed();
    }

    private void registerObserver() {
        // Unregistering first keeps repeated calls from leaving an older observer registered.
        unregisterObserver();
        observer = new ScanStateObserver(this, new Handler());
        context.getContentResolver().registerContentObserver(ProviderUris.THREAT_APPS_URI, true, observer);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        SemLog.d("SecurityActivity", "onNewIntent");
        // Only intents with the "security optimize" extra set to true reach the panel fragment;
        // all others are ignored.
        if (intent != null && intent.getBooleanExtra("security optimize", false)) {
            panelFragment.handleIntent(intent);
        }
    }

    private void unregisterObserver() {
        SemLog.d("SecurityActivity", " unregisterObserver");
        if (observer != null) {
            context.getContentResolver().unregisterContentObserver(observer);
            observer = null;
        }
    }

    public PanelShieldFragment getPanelFragment() {
        return panelFragment;
    }

    private long getTimeSinceLastUpdate() {
        SecuritySettings secSettings = new SecuritySettings(this.context);
        return System.currentTimeMillis() - secSettings.getLastUpdateTime();
    }

    public void showDialog() {
        // Each call replaces the stored dialog, so onDestroy and the helpers below act only on the
        // most recent one.
        dialog = new SecurityDialog(this.context);
        dialog.show();
    }

    public void confirmDialog() {
        // Any exception, including the one raised when showDialog has not run yet, is logged
        // instead of thrown.
        try {
            this.dialog.getDialog().getButton(-1).performClick();
        } catch (Exception e) {
            SemLog.secD("SecurityActivity", "Exception" + e.getMessage());
        }
    }

    public boolean isDialogShowing() {
        // Requires showDialog to have created the dialog first.
        return this.dialog.isShowing();
    }
}
