/*
 * Defines the base for power-mode toggles that switch a device setting on or off and remember
 * which way it was last switched. turnOn and turnOff read a per-subclass state key in
 * Settings.Global and skip the work when it already holds 1 or 0. Otherwise they call the subclass
 * hook applyOn or applyOff, then record the new state. Subclasses supply the tag, the hooks and
 * the value accessors. The remaining public methods forward to those abstract members.
 */
package app.powermode3;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;

import com.samsung.android.util.SemLog;

public abstract class DebugIntentSender {
   public final Context context;
   public Bundle extras;
   public boolean forced = false;
   public boolean restoring = false;

    public DebugIntentSender(Context context) {
        this.context = context;
    }

    /**
     * Appends "_volatile" to the tag, so a tag of "animation_tag" yields "animation_tag_volatile".
     */
    public final String getVolatileKey() {
        return getTag() + "_volatile";
    }

    /**
     * Returns null by default, which makes getStateKey fall back to the class name.
     */
    public String getTag() {
        return null;
    }

    /**
     * Returns -1 when the key is not defined or does not hold an integer; turnOn and turnOff rely
     * on this so a never-written state key counts as neither on nor off.
     */
    public int getSettingInt(String key) {
        return Settings.Global.getInt(this.context.getContentResolver(), key, -1);
    }

    // Falls back to the class name when no tag is defined
    public final String getStateKey() {
        // For PowerModeBlur, whose tag is "blur_tag", the key is "blur_tag_power_mode_state".
        String tag = getTag();
        return (tag == null || tag.isEmpty()) 
            ? getClass().getSimpleName() + "_power_mode_state" 
            : tag + "_power_mode_state";
    }

    public int getOrder() {
        return 0;
    }

    public void setSettingInt(String str, int i) {
        Settings.Global.putInt(this.context.getContentResolver(), str, i);
    }

    /**
     * Does nothing unless a subclass overrides it; setBackupValue forwards here.
     */
    public void setLevel(int i) {
    }

    public abstract boolean isEnabledByDevice();

    public abstract boolean isForced();

    public abstract boolean isPersistent();

    public abstract int getCategory();

    public abstract int getCurrentValue();

    public abstract String getValueString();

    public abstract Uri getSettingUri();

    public abstract void applyOff();

    public abstract void applyOn();
    
    public abstract void onPowerSaving(boolean flag);
    
    public abstract void onPowerLevel(int i);
    
    public abstract void restoreDefaults();

    public Uri getUri() {
        return getSettingUri();
    }

    /** The setting is chosen, as isForced. */
    public boolean isChecked() {
        return isForced();
    }

    /**
     * Forwards to onPowerSaving, which both subclasses here leave empty.
     */
    public void setChecked(boolean checked) {
        onPowerSaving(checked);
    }

    /** The device offers the setting, as isEnabledByDevice. */
    public boolean isAvailable() {
        return isEnabledByDevice();
    }

    /** The value kept to be restored, as getOrder. */
    public int getBackupValue() {
        return getOrder();
    }

    public void setBackupValue(int value) {
        setLevel(value);
    }

    /**
     * The state is written only after applyOff returns, so if applyOff throws, the key keeps its
     * old value and the next call tries again.
     */
    public final void turnOff() {
        String stateKey = getStateKey();
        
        // An absent key reads as -1, so the first call always goes through to applyOff.
        if (getSettingInt(stateKey) == 0) {
            Log.i("PowerModeConfig", "turnOff already called for " + getClass().getSimpleName());
            return;
        }
        applyOff();
        setSettingInt(stateKey, 0);
 
        SemLog.d("PowerModeConfig", "turnOff completed for " + getClass().getSimpleName());
    }

    /**
     * Mirrors turnOff with state 1; a stored 0 or an absent key lets applyOn run.
     */
    public final void turnOn() {
        String stateKey = getStateKey();

        if (getSettingInt(stateKey) == 1) {
            Log.i("PowerModeConfig", "turnOn already called for " + getClass().getSimpleName());
            return;
        }
        applyOn();
        setSettingInt(stateKey, 1);

        SemLog.d("PowerModeConfig", "turnOn completed for " + getClass().getSimpleName());
    }
}
