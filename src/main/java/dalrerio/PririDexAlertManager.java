/*
 * Plays a short alert as a sound plus a haptic pattern. playAlert posts a DispatchRunnable, built
 * from the alert type, 9 and this object, to the main looper unless the ringer is silent, and it
 * always vibrates. playSound builds a one-shot MediaPlayer that prepares asynchronously with this
 * object as its prepared, completion and error listener. The player therefore starts in onPrepared
 * and is released in onCompletion or onError, and no field keeps a reference to it.
 */
package dalrerio;

import app.ui.DispatchRunnable;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.VibrationEffect;
import android.os.Vibrator;

import com.samsung.android.util.SemLog;

import app.log.LogUtil;
import app.compat.GlobalCompat;
import com.samsung.android.compat.SemAudioAttributes;
import com.samsung.android.compat.SemAudioManager;
import com.samsung.android.compat.SemVibrationEffect;

public final class PririDexAlertManager implements MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener,
        MediaPlayer.OnPreparedListener {
    /**
     * Indexed by the i passed to playSound, so only 0 and 1 are valid; any other index throws
     * ArrayIndexOutOfBoundsException before a player is created.
     */
    public static final String[] sounds = {"/system/media/audio/ui/ChargingStarted.ogg", "/system/media/audio/ui/No_Key.ogg"};
    public final AudioManager audioManager;
    public final Context context;
    public final Vibrator vibrator;

    public PririDexAlertManager(Context context) {
        this.context = context;
        vibrator = (Vibrator) context.getSystemService("vibrator");
        audioManager = (AudioManager) context.getSystemService("audio");
    }

    public static void playSound(PririDexAlertManager alertManager, int i) {
        Uri parse;
        float f;
        AudioAttributes build;
        SemLog.d("PririDexAlertManager", "load sound");
        parse = Uri.parse(sounds[i]);
        // Volume comes from the vendor situation-volume lookup and is applied equally to the left
        // and right channels.
        f = SemAudioManager.semGetSituationVolume(alertManager.audioManager, 16, 0);
        // Legacy stream type 1 is AudioManager.STREAM_SYSTEM, and the vendor audio tag marks the
        // sound as a charger-connection cue.
        build = SemAudioAttributes.semAddAudioTag(new AudioAttributes.Builder().setLegacyStreamType(1), "stv_charger_connection").build();
        MediaPlayer mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioAttributes(build);
        mediaPlayer.setVolume(f, f);
        mediaPlayer.setLooping(false);
        // All three listeners are attached before prepareAsync, because preparation finishes later
        // and reaches this object only through onPrepared.
        mediaPlayer.setOnPreparedListener(alertManager);
        mediaPlayer.setOnCompletionListener(alertManager);
        mediaPlayer.setOnErrorListener(alertManager);
        try {
            mediaPlayer.setDataSource(alertManager.context, parse);
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            // If setDataSource or prepareAsync throws, no callback will ever fire for this player,
            // so it is released here.
            releaseSound(mediaPlayer);
            e.printStackTrace();
        }
    }

    /**
     * Accepts null. Any exception from isPlaying, stop or release is logged and swallowed, so a
     * player in a bad state cannot crash the callback that releases it.
     */
    public static void releaseSound(MediaPlayer mediaPlayer) {
        SemLog.d("PririDexAlertManager", "- stop and release sound");
        if (mediaPlayer != null) {
            try {
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                }
                mediaPlayer.release();
            } catch (Exception e) {
                SemLog.e("PririDexAlertManager", "stop sound error");
            }
        }
    }

    /**
     * Sound and vibration are decided separately: sound is posted only when the ringer mode is not
     * 0 (RINGER_MODE_SILENT), while vibration runs in every ringer mode.
     */
    public final void playAlert(int i) {
        VibrationEffect effect;
        int intValue;
        LogUtil.logWithPrefix(i, "Play Type:", "PririDexAlertManager");
        if (audioManager.getRingerMode() != 0) {
            // A Handler on the main looper lets playAlert be called from a thread that has no
            // looper of its own.
            new Handler(context.getMainLooper()).post(new DispatchRunnable(i, 9, this));
        }
        // Type 0 maps to vibration index 3 and every other type maps to index 7. The index is then
        // turned into a waveform at maximum magnitude.
        if (i == 0) {
            intValue = GlobalCompat.getVibrationIndex(3).intValue();
        } else {
            intValue = GlobalCompat.getVibrationIndex(7).intValue();
        }
        effect = GlobalCompat.createHapticWaveform(intValue, SemVibrationEffect.SemMagnitudeType.TYPE_MAX);
        vibrator.vibrate(effect, (AudioAttributes) null);
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        SemLog.d("PririDexAlertManager", "2) onCompletion - stop()");
        releaseSound(mediaPlayer);
    }

    @Override
    public final boolean onError(MediaPlayer mediaPlayer, int i, int i2) {
        SemLog.e("PririDexAlertManager", "onError - stop ()");
        releaseSound(mediaPlayer);
        // Returning false makes MediaPlayer also call onCompletion, so releaseSound runs a second
        // time on this player, and its try/catch absorbs any resulting state exception.
        return false;
    }

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        SemLog.d("PririDexAlertManager", "1) onPrepared - start()");
        // start is valid only once the player is prepared, which is why playSound calls
        // prepareAsync and leaves the start to this callback.
        mediaPlayer.start();
    }

}
