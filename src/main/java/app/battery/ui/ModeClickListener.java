/*
 * Handles a click on one of the fragment's mode options by writing a mode value, chosen from this
 * listener's fixed mode, into the fragment's EnhancedProcessingViewModel.
 */
package app.battery.ui;

import android.view.View;

import app.restrict.EnhancedProcessingViewModel;

public final class ModeClickListener implements View.OnClickListener {

    /**
     * Fixed at construction and selects which value onClick writes, so each instance serves a
     * single option.
     */
    public final int mode;
    public final EnhancedProcessingFragment screen;

    public ModeClickListener(EnhancedProcessingFragment fragment, int mode) {

        this.mode = mode;
        this.screen = fragment;
    }

    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        EnhancedProcessingFragment keyValue = this.screen;
        // The stored mode maps to the written value in reverse: 0 writes 2, 1 writes 1, and any
        // other number, such as 2 or -1, writes 0. Each case writes the same value to
        // enhancedProcessing and then to enhancedProcessingData.
        switch (mode) {
            case 0:
                EnhancedProcessingViewModel enhancedProcessingViewModel2 = keyValue.enhancedProcessingViewModel;
                enhancedProcessingViewModel2.enhancedProcessing.setMode(2);
                enhancedProcessingViewModel2.enhancedProcessingData.setValue(2);
                break;
            case 1:
                EnhancedProcessingViewModel enhancedProcessingViewModel3 = keyValue.enhancedProcessingViewModel;
                enhancedProcessingViewModel3.enhancedProcessing.setMode(1);
                enhancedProcessingViewModel3.enhancedProcessingData.setValue(1);
                break;
            default:
                EnhancedProcessingViewModel enhancedProcessingViewModel = keyValue.enhancedProcessingViewModel;
                enhancedProcessingViewModel.enhancedProcessing.setMode(0);
                enhancedProcessingViewModel.enhancedProcessingData.setValue(0);
                break;
        }

    }
}
