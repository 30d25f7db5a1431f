package com.samsung.android.sm.ram.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.samsung.android.lool.R;
import com.samsung.android.sm.common.theme.ThemedActivity;
import com.samsung.android.sm.common.util.AppMonitor;
import com.samsung.android.sm.core.data.AppData;
import com.samsung.android.sm.databinding.RamAppsLayoutBinding;
import com.samsung.android.sm.ram.data.RamData;

import java.util.ArrayList;

public class RamAppsNotUsedRecentlyActivity extends ThemedActivity {

    /**
     * Starts empty so the adapter still gets a list when the intent carries no RamData.
     */
    private ArrayList<AppData> appList = new ArrayList<>();
    private AppMonitor usageMonitor;

    private void setupList(RamAppsLayoutBinding binding) {
        RamAppListAdapter listAdapter = new RamAppListAdapter(this, usageMonitor);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(listAdapter);
        binding.recyclerView.h3(true);
        binding.recyclerView.setNestedScrollingEnabled(true);
        binding.recyclerView.g3(true);
        binding.recyclerView.setRoundedCorners(15);
        binding.recyclerView.e3(true);
        listAdapter.setAppList(appList);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.apps_not_used_recently);

        Intent intent = getIntent();
        // With no "key_list_status" extra, appList stays the empty list.
        RamData data = intent.getParcelableExtra("key_list_status");
        if (data != null) {
            appList = data.appList;
        }

        // Must exist before setupList, which hands it to the adapter, and before onStart, which
        // starts it.
        usageMonitor = new AppMonitor(this);
        RamAppsLayoutBinding binding = RamAppsLayoutBinding.inflate(getLayoutInflater());
        setBindingContentView(binding);
        setupList(binding);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The Up button closes this screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Monitoring runs only while the activity is started; onStop stops it again.
     */
    @Override
    protected void onStart() {
        super.onStart();
        usageMonitor.startMonitoring();
    }

    @Override
    protected void onStop() {
        super.onStop();
        usageMonitor.stopMonitoring();
    }
}
