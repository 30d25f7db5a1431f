// Stand-in for the phone platform's HapticFeedbackConstants.semGetVibrationIndex: the index of a
// feedback constant in the platform's haptic pattern table (see SemVibrationEffect).
package com.samsung.android.compat;

public final class SemHapticFeedbackConstants {
    private SemHapticFeedbackConstants() {}

    public static int semGetVibrationIndex(int hapticConstant) {
        return hapticConstant;
    }
}
