/*
 * Handles a click on one of PerformanceOptimizationFragment's options by writing the option's
 * fixed mode into the fragment's LowHeatModeViewModel.
 */
package app.battery.ui;

import android.view.View;

import app.battery2.LowHeatModeViewModel;

public final class SelectClickListener implements View.OnClickListener {
    public final int mode;
    public final PerformanceOptimizationFragment screen;

    public SelectClickListener(PerformanceOptimizationFragment performanceOptimizationFragment, int i) {
        this.mode = i;
        this.screen = performanceOptimizationFragment;
    }

    @Override
    public final void onClick(View view) {
        int i = this.mode;
        PerformanceOptimizationFragment performanceOptimizationFragment = this.screen;
        // Only 0 is kept as is; every other stored mode, such as 1 or 5, writes 1. The value goes
        // to heatModeReader.setMode first and then the same value to resultData.k.
        switch (i) {
            case 0:
                LowHeatModeViewModel lowHeatModeViewModel = performanceOptimizationFragment.viewModel;
                lowHeatModeViewModel.heatModeReader.setMode(0);
                lowHeatModeViewModel.resultData.k(0);
                return;
            default:
                LowHeatModeViewModel lowHeatModeViewModel2 = performanceOptimizationFragment.viewModel;
                lowHeatModeViewModel2.heatModeReader.setMode(1);
                lowHeatModeViewModel2.resultData.k(1);
                return;
        }
    }
}
