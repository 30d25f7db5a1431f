/*
 * Lowers the three global animation scale settings to at most 0.5 while the mode is on, and puts
 * them back when it is off. Each scale key is paired by index with a backup key. applyOn copies
 * any scale above 0.5 into its backup before capping it, and applyOff copies valid backups back. A
 * "-1" backup means nothing is saved. When remove_animations equals 1, applyOn writes "1" into
 * each backup and leaves the scales untouched. In that case applyOff clears the backups without
 * writing any scale.
 */
package app.powermode3;

import android.content.Context;
import android.net.Uri;
import android.provider.Settings;
import android.util.Log;

import app.backup.SupportUtils;
import app.powermode2.SettingsHelper;

import com.samsung.android.util.SemLog;

public final class PowerModeAnimation extends DebugIntentSender {
    public final Context appContext;
    public final SettingsHelper settings;
    
    /**
     * Index i of this array pairs with index i of BACKUP_SETTING_KEYS; the loops and helpers
     * assume both arrays hold exactly three entries.
     */
    public static final String[] ANIMATION_SETTING_KEYS = { 
        "window_animation_scale", 
        "transition_animation_scale", 
        "animator_duration_scale" 
    };
    public static final String[] BACKUP_SETTING_KEYS = { 
        "dc_backup_window_animation_scale", 
        "dc_backup_transition_animation_scale", 
        "dc_backup_animator_duration_scale" 
    };

    public PowerModeAnimation(Context context) {
        super(context);
        this.appContext = context;
        this.settings = new SettingsHelper(context);
    }

    @Override 
    public final String getTag() {
        return "animation_tag";
    }

    @Override 
    public final int getCategory() {
        return 0;
    }

    @Override 
    public final int getCurrentValue() {
        // A -1 reading is reported as 0, so an unset value shows as off.
        int animationValue = settings.getGlobalInt("animation_tag");
        if (animationValue == -1) {
            SemLog.d("PowerModeAnimation", "getSettingValue : -1");
            animationValue = 0;
        }
        return animationValue;
    }

    @Override 
    public final Uri getSettingUri() {
        return Settings.Global.getUriFor("animation_tag");
    }

    @Override 
    public final void applyOff() {
    
        // SettingsHelper.putGlobalInt takes the value first and the key second.
        settings.putGlobalInt(0, "pms_settings_animation_enabled");
        
        // A -1 reading becomes 0, so only a stored 1 means animations are being removed.
        int removeAnimationsMode = settings.getGlobalInt("remove_animations");
        if (removeAnimationsMode == -1) {
            SemLog.d("PowerModeAnimation", "remove_animations : -1");
            removeAnimationsMode = 0; 
        }
        boolean isRemovingAnimations = removeAnimationsMode == 1;
        
        for (int i = 0; i < 3; i++) {
            // The backup is read before it is cleared on the next line, otherwise the saved value
            // would be lost.
            AnimationScaleValue backupValue = getBackupScale(i);
            
            setBackupScale(i, "-1");
   
            // Restore the backed-up scale unless animations are removed entirely
            if (!isRemovingAnimations && backupValue.scale != -1.0f) {
                // The stored text is written back unchanged. For example, a backup of "1.0" parses
                // to 1.0 and restores "1.0". An empty or unparseable backup has scale -1 and is
                // skipped.
                setAnimationScale(i, backupValue.value);
            }
        }
    }

    @Override 
    public final void applyOn() {
    
        settings.putGlobalInt(1, "pms_settings_animation_enabled");
        
        int removeAnimationsMode = settings.getGlobalInt("remove_animations");
        if (removeAnimationsMode == -1) {
            SemLog.d("PowerModeAnimation", "remove_animations : -1");
            removeAnimationsMode = 0;
        }
        boolean isRemovingAnimations = removeAnimationsMode == 1;
        
        for (int i = 0; i < 3; i++) {
            // The backup is cleared first, so a scale already at or below 0.5 leaves no stale
            // value behind.
            setBackupScale(i, "-1");
            
            if (isRemovingAnimations) {
                // Stores "1" as the backup without changing the scale. applyOff writes it to the
                // scale only if remove_animations is no longer 1 by then.
                setBackupScale(i, "1");
           
            } else {
                // A missing, empty or unparseable scale comes back with scale -1, which fails the
                // check below and is left untouched.
                AnimationScaleValue currentValue = getAnimationScale(i);
                
                Log.i("PowerModeAnimation", "PowerModeAnimation Turn On - " + ANIMATION_SETTING_KEYS[i] + " current val: " + currentValue.value);

                // Cap the scale at 0.5, keeping the previous value as backup
                if (currentValue.scale > 0.5) {
                    // For example, a current "1.0" becomes backup "1.0" and scale "0.5", while a
                    // current "0.5" or "0" is kept and its backup stays "-1".
                    setBackupScale(i, currentValue.value);
                    
                    setAnimationScale(i, "0.5");
       
                }
            }
        }
    }

    @Override
    public final void restoreDefaults() {
        // Sets every scale to "1" and then clears every backup, so a later applyOff finds nothing
        // to restore.
        for (int i = 0; i < 3; i++) {
            setAnimationScale(i, "1");
        }

        for (int i = 0; i < 3; i++) {
            setBackupScale(i, "-1");
        }
    }

    @Override 
    public final void onPowerSaving(boolean flag) {}
    
    @Override 
    public final void onPowerLevel(int i) {}
    
    /**
     * Pairs the raw setting text with its parsed float. The pair "-1" and -1.0f stands for an
     * index outside 0..2, an absent or empty value, or text that does not parse.
     */
    private static class AnimationScaleValue {
        final String value;
        final float scale;
        
        AnimationScaleValue(String value, float scale) {
            this.value = value;
            this.scale = scale;
        }
    }
    
    private AnimationScaleValue getAnimationScale(int index) {
        if (index < 0 || index >= 3) {
              return new AnimationScaleValue("-1", -1.0f);
        }
        String str = Settings.Global.getString(this.appContext.getContentResolver(), ANIMATION_SETTING_KEYS[index]);
        if (str == null || str.isEmpty()) {
            return new AnimationScaleValue("-1", -1.0f);
        }
        try {
            return new AnimationScaleValue(str, Float.parseFloat(str));
        } 
        catch (NumberFormatException ex) {
            return new AnimationScaleValue("-1", -1.0f);
        }
    }

    /**
     * Indexes outside 0..2 are ignored without writing anything.
     */
    public final void setAnimationScale(int index, String value) {
        if (index >= 0 && index < 3) {
            Settings.Global.putString(this.appContext.getContentResolver(), ANIMATION_SETTING_KEYS[index], value);
        }
    }
    
    /**
     * Parses the backup key exactly as getAnimationScale parses the scale key.
     */
    private AnimationScaleValue getBackupScale(int index) {
        if (index < 0 || index >= 3) {
            return new AnimationScaleValue("-1", -1.0f);
        }
        String str = Settings.Global.getString(this.appContext.getContentResolver(), BACKUP_SETTING_KEYS[index]);
        if (str == null || str.isEmpty()) {
            return new AnimationScaleValue("-1", -1.0f);
        }
        try {
            return new AnimationScaleValue(str, Float.parseFloat(str));
        } 
        catch (NumberFormatException ex) {
            return new AnimationScaleValue("-1", -1.0f);
        }
    }
    
    public final void setBackupScale(int index, String value) {
        if (index >= 0 && index < 3) {
            Settings.Global.putString(this.appContext.getContentResolver(), BACKUP_SETTING_KEYS[index], value);
        }
    }

    @Override 
    public final boolean isForced() {
        return false;
    }

    @Override 
    public final boolean isEnabledByDevice() {
        return SupportUtils.isVersionAtLeast170500();
    }

    @Override 
    public final boolean isPersistent() {
        return false;
    }

    @Override 
    public final String getValueString() {
        // Gives the decimal text of getCurrentValue, so an unset tag yields "0".
        return String.valueOf(getCurrentValue());
    }
}
