/*
 * Hosts the detail fragment and passes error events from new intents to it. onCreate reuses a
 * fragment restored under its class-name tag or adds a new one to the container. The Home button
 * leaves for battery settings.
 */
package com.samsung.android.sm.priridex.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.FragmentManager;

import com.samsung.android.lool.R;
import com.samsung.android.util.SemLog;

import app.scroll.NestedScrollActivity;

import app.analytics.util.AppUtils;

import priridex.PririDexDetailFragment;

import priridex.PririDexEvent;

/**
 * Hosts one PririDexDetailFragment and forwards error events to it from new intents.
 */
public class PririDexDetailActivity extends NestedScrollActivity {
    public PririDexDetailFragment detailFragment;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        SemLog.d("PririDexDetailActivity", "onCreate");
        setContentView(R.layout.power_share_detail_activity);
        FragmentManager p = getSupportFragmentManager();
        p.getClass();
        BackStackRecord ft = new BackStackRecord(p);
        // A fragment restored after recreation is found here under its simple class name, so no
        // second one is added.
        this.detailFragment = (PririDexDetailFragment) getSupportFragmentManager().findFragmentByTag(PririDexDetailFragment.class.getSimpleName());
        if (this.detailFragment == null) {
            PririDexDetailFragment pririDexDetailFragment = new PririDexDetailFragment();
            this.detailFragment = pririDexDetailFragment;
            ft.doAddOp(R.id.power_share_detail_fragment_container, pririDexDetailFragment, PririDexDetailFragment.class.getSimpleName(), 1);
        }
        ft.g();
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        SemLog.i("PririDexDetailActivity", "onNewIntent");
        if (intent != null && "com.samsung.android.sm.ACTION_POWER_SHARE_START_DETAIL_ACTIVITY".equals(intent.getAction())) {
            // detailFragment is set in onCreate, which runs before any onNewIntent. The "message"
            // extra may be null and is passed on as is.
            this.detailFragment.setErrorStatus((PririDexEvent) intent.getSerializableExtra("message"));
        }
        if (intent != null) {
            // Keeps getIntent pointing at the latest intent.
            setIntent(intent);
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() != android.R.id.home) {
            return super.onOptionsItemSelected(item);
        }
        // Home opens battery settings and closes this screen. Returning true marks the item
        // handled, while other items go to the superclass.
        AppUtils.openBatterySettings(this);
        finish();
        return true;
    }
}
