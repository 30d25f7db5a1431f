package platform;

import android.content.ContentResolver;
import android.provider.Settings;

import java.util.Set;

/** The background ad restriction settings (secure settings, per user). */
public final class AdRestrictionSetting {
    private static final String KEY_RESTRICTION = "BG_AD_RESTRICTION_BY_AI";

    private AdRestrictionSetting() {
    }

    public static int getIntForUser(ContentResolver resolver, String key, int defaultValue, int userId) {
        return Settings.Secure.getIntForUser(resolver, key, defaultValue, userId);
    }

    public static int getValue(ContentResolver resolver, String key, int defaultValue, int userId) {
        return Settings.Secure.getIntForUser(resolver, key, defaultValue, userId);
    }

    /** Writes the background ad restriction switch for the user. */
    public static void setValue(ContentResolver resolver, int value, int userId) {
        Settings.Secure.putIntForUser(resolver, KEY_RESTRICTION, value, userId);
    }

    /** Writes the background ad restriction switch under the given key. */
    public static void setAdRestriction(ContentResolver resolver, int value, String key) {
        Settings.Secure.putInt(resolver, key, value);
    }

    /** Writes the background ad restriction switch for each of the users. */
    public static void putRestriction(ContentResolver resolver, int value, Set<Integer> userIds) {
        for (int userId : userIds) {
            setValue(resolver, value, userId);
        }
    }
}
