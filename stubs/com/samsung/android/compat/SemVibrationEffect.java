// Stand-in for the phone platform's VibrationEffect.semCreateWaveform: a pattern index becomes a short
// framework waveform whose strength follows the magnitude type.
package com.samsung.android.compat;

import android.os.VibrationEffect;

public final class SemVibrationEffect {
    public enum SemMagnitudeType { TYPE_CALL, TYPE_NOTIFICATION, TYPE_TOUCH, TYPE_MAX }

    private SemVibrationEffect() {}

    public static VibrationEffect semCreateWaveform(int index, int repeat, SemMagnitudeType type) {
        if (index < 0) throw new IllegalArgumentException("index " + index);
        int amplitude = type == SemMagnitudeType.TYPE_MAX ? 255
                : type == SemMagnitudeType.TYPE_TOUCH ? 80 : 160;
        // One pulse per pattern index step, up to three.
        int pulses = 1 + index % 3;
        long[] timings = new long[pulses * 2];
        int[] amplitudes = new int[pulses * 2];
        for (int i = 0; i < pulses; i++) {
            timings[2 * i] = i == 0 ? 0 : 60;
            timings[2 * i + 1] = 40;
            amplitudes[2 * i + 1] = amplitude;
        }
        return VibrationEffect.createWaveform(timings, amplitudes, repeat);
    }
}
