// Stand-in for the phone platform's AudioManager additions, answered from the framework's audio state.
package com.samsung.android.compat;

import android.media.AudioDeviceInfo;
import android.media.AudioManager;

import java.util.List;

public final class SemAudioManager {
    /** Device type returned while media plays to earphones (wired or Bluetooth). */
    public static final int DEVICE_TYPE_EARPHONE = 2;

    private SemAudioManager() {}

    public static boolean semIsVoiceCallActive(AudioManager am) {
        int mode = am.getMode();
        return mode == AudioManager.MODE_IN_CALL || mode == AudioManager.MODE_IN_COMMUNICATION;
    }

    /** This device has no FM radio. */
    public static boolean semIsFmRadioActive(AudioManager am) { return false; }

    /** Any active recording counts; the source argument (-1: any) is not narrowed further. */
    public static boolean semIsRecordActive(AudioManager am, int source) {
        List<?> recordings = am.getActiveRecordingConfigurations();
        return recordings != null && !recordings.isEmpty();
    }

    /** Volume of the system sounds stream, as a fraction of its maximum. */
    public static float semGetSituationVolume(AudioManager am, int situation, int device) {
        int max = am.getStreamMaxVolume(AudioManager.STREAM_SYSTEM);
        return max <= 0 ? 0f : am.getStreamVolume(AudioManager.STREAM_SYSTEM) / (float) max;
    }

    /** {@link #DEVICE_TYPE_EARPHONE} while an earphone output is connected, else 0 (speaker). */
    public static int semGetCurrentDeviceType(AudioManager am) {
        for (AudioDeviceInfo device : am.getDevices(AudioManager.GET_DEVICES_OUTPUTS)) {
            switch (device.getType()) {
                case AudioDeviceInfo.TYPE_WIRED_HEADSET:
                case AudioDeviceInfo.TYPE_WIRED_HEADPHONES:
                case AudioDeviceInfo.TYPE_USB_HEADSET:
                case AudioDeviceInfo.TYPE_BLUETOOTH_A2DP:
                case AudioDeviceInfo.TYPE_BLE_HEADSET:
                    return DEVICE_TYPE_EARPHONE;
                default:
                    break;
            }
        }
        return 0;
    }
}
