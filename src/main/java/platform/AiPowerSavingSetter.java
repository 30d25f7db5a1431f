package platform;

import android.content.Context;
import android.media.AudioManager;

/** Audio state checks: whether a call or a recording holds the audio now. */
public final class AiPowerSavingSetter {
    private AiPowerSavingSetter() {
    }

    /** True while a phone call or an app's voice or video call holds the audio. */
    public static boolean isCallAudioActive(Context context) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (audioManager == null) {
            return false;
        }
        int mode = audioManager.getMode();
        return mode == AudioManager.MODE_IN_CALL || mode == AudioManager.MODE_IN_COMMUNICATION;
    }

    /** True while any app records audio. */
    public static boolean isRecordingActive(Context context) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        return audioManager != null && !audioManager.getActiveRecordingConfigurations().isEmpty();
    }
}
