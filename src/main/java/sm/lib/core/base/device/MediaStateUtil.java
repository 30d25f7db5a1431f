package sm.lib.core.base.device;

import android.content.Context;
import android.media.AudioManager;
import android.util.Log;

/** Whether media plays on the device now, as the optimization jobs check before they run. */
public final class MediaStateUtil {
    private static final String TAG = "MediaStateUtil";

    private MediaStateUtil() {
    }

    /** True while the music stream is active. */
    public static boolean isMusicStreamActive(Context context, boolean log) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        boolean active = audioManager != null && audioManager.isMusicActive();
        if (log) {
            Log.i(TAG, "isMusicStreamActive : " + active);
        }
        return active;
    }

    /** True while any app plays audio. */
    public static boolean isAudioPlaying(Context context, boolean log) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        boolean playing = audioManager != null && !audioManager.getActivePlaybackConfigurations().isEmpty();
        if (log) {
            Log.i(TAG, "isAudioPlaying : " + playing);
        }
        return playing;
    }
}
