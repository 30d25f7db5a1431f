package settings;

import android.content.ContentResolver;
import android.content.Context;
import android.util.SparseIntArray;

import app.powermode2.SettingsHelper;

/**
 * The power-mode settings store under the names its power-mode callers use: plain ints in the
 * Global, Secure and System tables, and the comma-separated per-mode slots that SettingsHelper
 * reads and writes (slot index by mode as there).
 */
public class DarkModeBackup extends SettingsHelper {

    public DarkModeBackup() {
        super();
    }

    public DarkModeBackup(Context context) {
        super(context);
    }

    public ContentResolver getContentResolver() {
        return this.resolver;
    }

    public void setContentResolver(ContentResolver contentResolver) {
        this.resolver = contentResolver;
    }

    /** The resolver the values are read through. */
    public ContentResolver getContext() {
        return this.resolver;
    }

    /** The value of one mode's slot, -1 when it is not stored. */
    public int getInt(int mode, String key) {
        return getModeSettingValue(mode, key);
    }

    public int getSettingValue(int mode, String key) {
        return getModeSettingValue(mode, key);
    }

    public int readIndexed(int mode, String key) {
        return getModeSettingValue(mode, key);
    }

    public void writeIndexed(int value, int mode, int lastValue, String key) {
        putModeSettingValue(value, mode, lastValue, key);
    }

    public void writeArray(String key, SparseIntArray values) {
        putSparseArray(key, values);
    }

    public void saveSettings(String key, SparseIntArray values) {
        putSparseArray(key, values);
    }

    /** Replaces the first slot, as SettingsHelper.updateModeValue. */
    public void putValue(int value, String key) {
        updateModeValue(value, key);
    }

    /** Secure int, -1 when unset. */
    public int readValue(String key) {
        return getSecureInt(key);
    }

    public void writeValue(int value, String key) {
        putSecureInt(value, key);
    }

    /** Global int, -1 when unset. */
    public int readState(String key) {
        return getGlobalInt(key);
    }

    public void writeState(int value, String key) {
        putGlobalInt(value, key);
    }

    /** System int. */
    public void putInt(int value, String key) {
        putSystemInt(value, key);
    }

    public void putBackupValue(int value, String key) {
        putSystemInt(value, key);
    }

    /** Secure int. */
    public void putIntValue(int value, String key) {
        putSecureInt(value, key);
    }
}
