/*
 * Shows battery information. onAttach builds a BatteryInfoView, onCreateView inflates the layout
 * and lets that view find its widgets, and onActivityCreated obtains the info and issue view
 * models and subscribes to them. subscribeUi pairs each view model's data with an observer built
 * around this fragment and the view's lifecycle owner.
 */
package com.samsung.android.sm.battery.ui.info;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.samsung.android.lool.R;
import com.samsung.android.sm.battery.viewmodel.BatteryInfoViewModel;
import com.samsung.android.sm.battery.viewmodel.BatteryIssueViewModel;
import com.samsung.android.util.SemLog;

public class BatteryInfoFragment extends Fragment {
    private static final String TAG = "BatteryInfoFragment";

    private BatteryInfoViewModel mBatteryInfoViewModel;
    private BatteryIssueViewModel mBatteryIssueViewModel;
    /**
     * Package-private and created in onAttach, so it exists before onCreateView calls initAllView
     * on it.
     */
    BatteryInfoView mBatteryInfoView;

    public BatteryInfoFragment() {
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        mBatteryInfoView = new BatteryInfoView(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent and not attached; the root is returned for the framework to
        // attach.
        View v = inflater.inflate(R.layout.fragment_battery_info, null, false);
        mBatteryInfoView.initAllView((ViewGroup) v);
        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Both view models are scoped to this fragment, so they outlive a configuration change
        // along with it.
        mBatteryInfoViewModel = ViewModelProviders.of(this).get(BatteryInfoViewModel.class);
        mBatteryIssueViewModel = ViewModelProviders.of(this).get(BatteryIssueViewModel.class);

        // Runs after onCreateView, when getViewLifecycleOwner has a view to return.
        subscribeUi();
    }

    @Override
    public void onResume() {
        super.onResume();
        SemLog.i(TAG, "onResume");
    }

    private void subscribeUi() {
        // The observers live as long as this view, so a recreated view gets its own and the
        // earlier ones go with the earlier view.
        mBatteryInfoViewModel.getBatteryInfo().a(getViewLifecycleOwner(), new BatteryInfoObserver(BatteryInfoFragment.this));
        mBatteryIssueViewModel.getIssues().a(getViewLifecycleOwner(), new BatteryIssueObserver(BatteryInfoFragment.this));
    }
}
