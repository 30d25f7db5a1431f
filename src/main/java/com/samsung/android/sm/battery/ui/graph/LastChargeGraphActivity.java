/*
 * Hosts the since-last-charge screen, with a LastChargeGraphFragment and a BatteryUsageFragment of
 * graph type 103 placed in their containers. Each fragment is looked up by its class-name tag
 * first, so after recreation the restored ones are kept and only missing ones are queued on one
 * BackStackRecord.
 */
package com.samsung.android.sm.battery.ui.graph;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.samsung.android.lool.R;

import app.scroll.NestedScrollActivity;

import app.battery.usage2.LastChargeGraphFragment;
import app.battery.graph.BatteryUsageFragment;

public class LastChargeGraphActivity extends NestedScrollActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.last_charge_graph_activity);
        setTitle(R.string.since_last_charge);

        FragmentManager supportFragmentManager = getSupportFragmentManager();
        BackStackRecord fragmentTransaction = new BackStackRecord(supportFragmentManager);
        // The lookup tags are the class names, the same ones used when the fragments are added.
        Fragment lastChargeFragment = (LastChargeGraphFragment) getSupportFragmentManager().findFragmentByTag(LastChargeGraphFragment.class.getName());
        if (lastChargeFragment == null) {
            lastChargeFragment = new LastChargeGraphFragment();
            fragmentTransaction.doAddOp(R.id.last_charge_graph_view_container, lastChargeFragment,
                    LastChargeGraphFragment.class.getName(), 1);
        }
        Fragment appListFragment = (BatteryUsageFragment) getSupportFragmentManager().findFragmentByTag(BatteryUsageFragment.class.getName());
        if (appListFragment == null) {
            appListFragment = new BatteryUsageFragment();
            // Only a newly made list fragment gets the 103 argument; a restored one keeps the
            // arguments it was created with.
            Bundle args = new Bundle();
            args.putInt("extra_graph_type", 103);
            appListFragment.setArguments(args);
            fragmentTransaction.doAddOp(R.id.last_charge_app_list_container, appListFragment,
                    BatteryUsageFragment.class.getName(), 1);
        }
        fragmentTransaction.g();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Home goes back, and super still sees every item.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
