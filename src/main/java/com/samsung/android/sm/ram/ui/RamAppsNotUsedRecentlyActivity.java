/*
 * Shows a list of apps taken from the RamData extra "key_list_status" of the launching intent. The
 * list appears in a RecyclerView that an AppListAdapter backs. onCreate reads the extra, creates
 * the AppIconCache that the adapter shares, inflates the layout and then fills the list. onStart
 * and onStop start and stop the cache's loader thread with the activity.
 */
package com.samsung.android.sm.ram.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.samsung.android.lool.R;
import com.samsung.android.sm.common.theme.ThemedActivity;
import com.samsung.android.sm.core.data.AppData;
import com.samsung.android.sm.ram.data.RamData;

import java.util.ArrayList;

import app.analytics.util.AppIconCache;
import app.cleanup.AppListAdapter;
import app.ui.binding.ForeListBindingBase;
import binding.BindingMapperHolder;

public class RamAppsNotUsedRecentlyActivity extends ThemedActivity {

    /**
     * Starts empty, so the adapter still gets a list when the intent carries no RamData extra.
     */
    private ArrayList<AppData> appList = new ArrayList<>();
    private AppIconCache usageMonitor;

    /**
     * Must run only after usageMonitor is created in onCreate, because the adapter is built with
     * it; the items are handed over last, once the view is configured.
     */
    private void setupList(ForeListBindingBase binding) {
        AppListAdapter listAdapter = new AppListAdapter(this, usageMonitor);
        binding.foreList.setLayoutManager(new LinearLayoutManager(this));
        binding.foreList.setAdapter(listAdapter);
        binding.foreList.F0(true);
        binding.foreList.setNestedScrollingEnabled(true);
        binding.foreList.D0(true);
        binding.foreList.setRoundedCorners(15);
        binding.foreList.C0(true);
        listAdapter.updateItems(appList);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.apps_not_used_recently);

        Intent intent = getIntent();
        RamData data = intent.getParcelableExtra("key_list_status");
        if (data != null) {
            appList = data.appList;
        }

        // Created before setupList because the adapter takes this instance, and onStart later
        // starts its loader thread.
        usageMonitor = new AppIconCache(this);
        ForeListBindingBase binding = (ForeListBindingBase) BindingMapperHolder.inflate(getLayoutInflater(), R.layout.ram_list_container, null, false);
        setContentView(binding.root);
        setupList(binding);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Paired with stopLoaderThread in onStop, so the loader runs only while the activity is
        // started.
        usageMonitor.startLoaderThread();
    }

    @Override
    protected void onStop() {
        super.onStop();
        usageMonitor.stopLoaderThread();
    }
}
