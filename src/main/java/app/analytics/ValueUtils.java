/*
 * Stateless static helpers that build strings, log, fill maps and sparse arrays, and turn small
 * integer codes into names. No method keeps state or depends on another, so callers combine them
 * in any order.
 */
package app.analytics;

import android.content.Context;
import android.util.Log;
import android.util.SparseArray;

import app.powermode3.PowerModeAnimation;
import app.powermode3.PowerModeBlur;

import java.util.LinkedHashMap;
import java.util.List;

import na.ResourceHelper;
import p0.Ordinal;

public abstract class ValueUtils {
    /**
     * Codes 1 and 2 give false, 3 and 4 give true, and any other value throws instead of
     * returning.
     */
    public static boolean isSupportedCode(int code) {
        if (code != 1 && code != 2) {
            if (code == 3) {
                return true;
            }
            if (code == 4) {
                return true;
            }
            throw null;
        }
        return false;
    }

    /**
     * Adds the offset to the string's hash before multiplying: a hash of 10 with offset 2 and
     * multiplier 3 gives 36. Int overflow wraps silently, and a null text throws.
     */
    public static int computeHash(int offset, int multiplier, String text) {
        return (text.hashCode() + offset) * multiplier;
    }

    /**
     * The order is prefix, first, middle, second, suffix. Example: buildKey(1, 2, "a", "b", "c") gives "a1b2c".
     */
    public static String buildKey(int first, int second, String prefix, String middle, String suffix) {
        return new StringBuilder(prefix).append(first).append(middle).append(second).append(suffix).toString();
    }

    public static String concatStrings(String first, String second) {
        return first + second;
    }

    /**
     * The builder is not cleared first, so the result includes anything it already held, followed
     * by the list's toString form and the char.
     */
    public static String appendListAndChar(StringBuilder sb, List list, char suffix) {
        sb.append(list);
        sb.append(suffix);
        return sb.toString();
    }

    /**
     * Each of the five values goes to ResourceHelper.packHighInt and its result is discarded, so
     * only what that call itself does or throws has any effect.
     */
    public static void validateNonNegative(int first, int second, int third, int fourth, int fifth) {
        ResourceHelper.packHighInt(first);
        ResourceHelper.packHighInt(second);
        ResourceHelper.packHighInt(third);
        ResourceHelper.packHighInt(fourth);
        ResourceHelper.packHighInt(fifth);
    }

    /**
     * Logs prefix + first + middle + second under tag.
     */
    public static void logInfo(int first, int second, String prefix, String middle, String tag) {
        Log.i(tag, new StringBuilder(prefix).append(first).append(middle).append(second).toString());
    }

    /**
     * The parameter order interleaves values and keys, but firstValue goes under firstKey and
     * secondValue under secondKey. A key already in the map keeps its insertion position and only
     * has its value replaced.
     */
    public static void putPair(int firstValue, LinkedHashMap map, String firstKey, int secondValue, String secondKey) {
        map.put(firstKey, firstValue);
        map.put(secondKey, secondValue);
    }

    public static void appendFormattedDuration(long value, StringBuilder sb, String suffix) {
        // Appends Ordinal.of's rendering of the value and then the suffix, with no separator
        // between them.
        sb.append(Ordinal.of(value));
        sb.append(suffix);
    }

    /**
     * Each helper gets its own context, so the two may differ. An existing entry at either key is
     * replaced, and if both keys are equal only the blur helper remains.
     */
    public static void putHelpers(Context animationContext, SparseArray helpers, int animationKey, Context blurContext, int blurKey) {
        helpers.put(animationKey, new PowerModeAnimation(animationContext));
        helpers.put(blurKey, new PowerModeBlur(blurContext));
    }

    /**
     * Codes 1 to 10 map to token names. Any other code gives the four-letter string "null", not a
     * null reference.
     */
    public static String tokenTypeName(int token) {
        switch (token) {
            case 1:
                return "BEGIN_ARRAY";
            case 2:
                return "END_ARRAY";
            case 3:
                return "BEGIN_OBJECT";
            case 4:
                return "END_OBJECT";
            case 5:
                return "NAME";
            case 6:
                return "STRING";
            case 7:
                return "NUMBER";
            case 8:
                return "BOOLEAN";
            case 9:
                return "NULL";
            case 10:
                return "END_DOCUMENT";
            default:
                return "null";
        }
    }

    /**
     * Modes 1, 2 and 3 map to names. Every other mode gives the string "null", not a null
     * reference.
     */
    public static String scanModeName(int mode) {
        if (mode == 1) {
            return "SCAN";
        }
        if (mode == 2) {
            return "CLEAN";
        }
        if (mode != 3) {
            return "null";
        }
        return "SELECTION_CHANGE";
    }
}
