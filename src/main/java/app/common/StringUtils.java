package app.common;

import java.text.NumberFormat;

/**
 * Text helpers of the battery screens.
 */
public final class StringUtils {

    /**
     * The text with the battery level written in the locale's digits, as the other level and
     * percent texts show it.
     */
    public static String formatLevelText(int level, String text) {
        if (text == null) {
            return null;
        }
        return text.replace(String.valueOf(level), NumberFormat.getInstance().format(level));
    }
}
