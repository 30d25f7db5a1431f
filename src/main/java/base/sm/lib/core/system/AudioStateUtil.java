package base.sm.lib.core.system;

import android.content.Context;
import android.media.AudioManager;
import android.os.UserHandle;

import com.samsung.android.feature.SemCscFeature;

/** Device state checks of the restart and optimization jobs. */
public final class AudioStateUtil {
    private AudioStateUtil() {
    }

    /**
     * Why an automatic restart may not run now; 0 when nothing blocks it. Restarting the device is
     * left to its owner, so any other user blocks it (1).
     */
    public static int getAutoResetBlockReason() {
        return UserHandle.myUserId() == UserHandle.USER_SYSTEM ? 0 : 1;
    }

    public static int getMyUserId() {
        return UserHandle.myUserId();
    }

    public static boolean getCscBoolean(String key, Boolean defaultValue) {
        return SemCscFeature.getInstance().getBoolean(key, defaultValue != null && defaultValue);
    }

    /** True while a voice or video call of an app holds the audio (communication mode). */
    public static boolean isVoipActive(Context context, boolean log) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        return audioManager != null && audioManager.getMode() == AudioManager.MODE_IN_COMMUNICATION;
    }
}
