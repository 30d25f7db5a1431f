package com.samsung.android.sm.opt.score;

import java.util.ArrayList;

/** Hears the end of a device scan that the score manager ran. */
public interface ScoreCallback {
    /**
     * The scan took {@code score} points off the device score and found these battery-draining,
     * malware and crashed apps (package names).
     */
    void onScanCompleted(int score, ArrayList<String> batteryDrainingApps, ArrayList<String> malwareApps,
            ArrayList<String> crashedApps);
}
