/*
 * Shows a care-report list for one report type read from the launching intent. If the intent lacks
 * the "care_report_type" extra, the screen closes at once. The type picks the title and is handed
 * to AppCareReportFragment through its arguments. A fragment already held under its class-name tag
 * is reused, not rebuilt.
 */
package com.samsung.android.sm.carereport.ui;

import app.format.FormatUtils;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.FragmentManager;

import com.samsung.android.lool.R;

import app.melvotia.history.AppCareReportFragment;
import app.excepted.ui.CallbackDispatcher;
import app.scroll.EdgeToEdgeActivity;

public class AppOptimizeActivity extends EdgeToEdgeActivity {
    private static final int DEFAULT_REPORT_TYPE = 1008;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_optimization_activity);

        Intent intent = getIntent();
        if (intent != null && intent.hasExtra("care_report_type")) {

            // hasExtra has already passed, so the default is used only when the stored value is
            // not an int, because getIntExtra falls back in that case.
            int type = intent.getIntExtra("care_report_type", DEFAULT_REPORT_TYPE);
            // Only 1005 selects the unused-app title; every other value, including the default,
            // gets the abnormal-operation title.
            if(type == 1005){
                setTitle(R.string.care_report_optimize_app_type_unused_app);
            } else {
                setTitle(R.string.care_report_optimize_abnormal_operation_app);
            }

            FragmentManager fm = getSupportFragmentManager();
            BackStackRecord tr = FormatUtils.createTransaction(fm, fm);

            AppCareReportFragment fragment = (AppCareReportFragment) getSupportFragmentManager().
                    findFragmentByTag(AppCareReportFragment.class.getName());
            // After recreation the existing fragment keeps its original arguments, so the type
            // passed below applies only to a newly made fragment.
            if (fragment == null) {
                fragment = new AppCareReportFragment();
                Bundle args = new Bundle();
                args.putInt("care_report_type", type);
                fragment.setArguments(args);
                tr.d(R.id.app_optimize_container, fragment, AppCareReportFragment.class.getName());
            }

            tr.g();
            setInsetsListener(new CallbackDispatcher(24, this));
        } else {
            finish();
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Home finishes the activity but still falls through to the superclass result instead of
        // returning true.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }

        return super.onOptionsItemSelected(item);
    }
}
