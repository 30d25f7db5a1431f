/*
 * Shows the detail screen for one app passed in the launching intent: onCreate reads its package
 * name, resolves the display label into appTitle, builds the toolbar layout and attaches one
 * MsgDetailFragment tagged by its class name. appTitle feeds both the toolbar titles and the
 * fragment. On a configuration change the layout is inflated again and the existing fragment is
 * told to refresh its views rather than being recreated.
 */
package com.samsung.android.sm.storage;

import android.content.Intent;
import android.os.Bundle;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;
import android.view.MenuItem;

import com.google.android.material.appbar.CollapsingToolbarLayout;

import com.qihoo.cleandroid.sdk.i.professionalclear.ProfessionalApp;
import com.samsung.android.lool.R;
import lib.sm.app.core.base.SmBaseActivity;
import com.samsung.android.sm.base.AppLabelHelper;
import com.samsung.android.sm.common.CommonUtils;
import com.samsung.android.sm.core.data.PkgUid;
import com.samsung.android.util.SemLog;

public class MsgDetailActivity extends SmBaseActivity {

    private String packageName;
    private MsgDetailFragment detailFragment;
    private String appTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (CommonUtils.needsWindowAdjustment(this)) {
            CommonUtils.adjustWindow(this);
        }
        // The package name comes from the ProfessionalApp parcel under the "app" extra; with no
        // intent or no such extra, packageName stays null.
        final Intent intent = getIntent();
        if (intent != null) {
            final ProfessionalApp mapKey = intent.getParcelableExtra("app");
            if (mapKey != null) {
                packageName = mapKey.packageName;
            }
        }

        // The label must be resolved before initViews and addDetailFragment, since both read
        // appTitle.
        final AppLabelHelper resolver = new AppLabelHelper(getApplicationContext());
        appTitle = resolver.getLabel(new PkgUid(packageName));
        initViews();
        addDetailFragment();
    }

    @Override
    public void handleConfigurationChange(boolean isConfigurationChanged) {

        SemLog.i("MsgDetailActivity", "onConfigurationChanged prev : " + previousConfigState);
        SemLog.i("MsgDetailActivity", "onConfigurationChanged new : " + isConfigurationChanged);

        // Only a real change re-runs setContentView; the fragment is kept and told to redraw
        // against the newly inflated layout.
        if (isConfigurationChanged) {
            initViews();

            if (detailFragment != null) {
                detailFragment.refreshViews();
            }
        }
    }

    private void initViews() {
        setContentView(R.layout.msg_detail_activity);
        final Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        final CollapsingToolbarLayout collapsingToolbar = findViewById(R.id.collapsing_toolbar);
        // The collapsing toolbar is looked up optionally, so a layout without it still gets the
        // title through the action bar below.
        if (collapsingToolbar != null) {
            collapsingToolbar.setTitle(appTitle);
        }

        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
            actionBar.setTitle(appTitle);
        }

    }

    @Override
    public void onBackPressed() {
        finish();
        super.onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar up arrow takes the same path as the back key and reports the item as
        // handled.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void addDetailFragment() {
        // Looking up by the class simple name finds a fragment the manager already restored after
        // recreation, so a second copy is not added; a found fragment is not given setAppTitle
        // again.
        detailFragment = (MsgDetailFragment) getSupportFragmentManager().findFragmentByTag(MsgDetailFragment.class.getSimpleName());
        if (detailFragment == null) {
            detailFragment = MsgDetailFragment.newInstance();
            detailFragment.setAppTitle(appTitle);
            final FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.a(R.id.msg_detail_container, detailFragment, MsgDetailFragment.class.getSimpleName());
            fragmentTransaction.d();
        }
    }

}
