/*
 * Shows the apps not used recently in a rounded recycler view, reading the list from the RamData
 * parcelable in the launching intent's "key_list_status" extra. The ActivityLifecycleHelper built
 * in onCreate goes to the adapter and is started and stopped with the activity.
 */
package com.samsung.android.sm.ram;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.samsung.android.lool.R;
import com.samsung.android.sm.common.theme.BaseDetailThemeActivity;
import com.samsung.android.sm.common.util.ActivityLifecycleHelper;
import com.samsung.android.sm.core.data.AppData;
import com.samsung.android.sm.databinding.RamAppsNotUsedBinding;
import com.samsung.android.sm.ram.data.RamData;

import java.util.ArrayList;

public class RamAppsNotUsedRecentlyActivity extends BaseDetailThemeActivity {

    /**
     * Starts as an empty list, so the adapter gets no items when the intent carries no RamData.
     */
    private ArrayList<AppData> apps = new ArrayList<>();
    private ActivityLifecycleHelper helper;

    private void setupRecyclerView(RamAppsNotUsedBinding binding) {
        AppsNotUsedRecentlyAdapter adapter = new AppsNotUsedRecentlyAdapter(this, helper);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.d3(true);
        binding.recyclerView.setNestedScrollingEnabled(true);
        binding.recyclerView.c3(true);
        binding.recyclerView.setRoundedCorners(15);
        binding.recyclerView.a3(true);
        // The items are handed over after the adapter is attached, using the list chosen in
        // onCreate.
        adapter.setItems(apps);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle(R.string.apps_not_used_recently);

        RamData data = getIntent().getParcelableExtra("key_list_status");
        if (data != null) {
            apps = data.notUsedApps;
        }

        // The helper must exist before setupRecyclerView, because the adapter's constructor takes
        // it.
        helper = new ActivityLifecycleHelper(this);

        RamAppsNotUsedBinding binding = RamAppsNotUsedBinding.inflate(getLayoutInflater());
        setContentBinding(binding);

        setupRecyclerView(binding);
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
        // helper.start and helper.stop bracket the period between onStart and onStop.
        helper.start();
    }

    @Override
    protected void onStop() {
        super.onStop();
        helper.stop();
    }
}
