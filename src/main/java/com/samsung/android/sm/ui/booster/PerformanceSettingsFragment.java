package com.samsung.android.sm.ui.booster;

/** The performance settings: the list of performance modes, the current one checked. */
public class PerformanceSettingsFragment extends PerformanceBoosterFragment {
}
