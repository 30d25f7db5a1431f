/*
 * Exposes one constant, read once at class load by copying the character array the native helper
 * returns into a String.
 */
package app.analytics;

import com.samsung.context.sdk.samsunganalytics.NativeHelper;

public abstract class AnalyticsKeys {
    public static final String SALT_KEY = String.copyValueOf(NativeHelper.getSALTKey());
}
