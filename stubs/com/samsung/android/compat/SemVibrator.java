// Stand-in for the phone platform's Vibrator.semGetSupportedVibrationType: 1 where the vibrator can
// control its amplitude (a haptic engine), else 0.
package com.samsung.android.compat;

import android.os.Vibrator;

public final class SemVibrator {
    private SemVibrator() {}

    public static int semGetSupportedVibrationType(Vibrator vibrator) {
        return vibrator.hasVibrator() && vibrator.hasAmplitudeControl() ? 1 : 0;
    }
}
