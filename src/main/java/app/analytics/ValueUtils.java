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
     * Returns false for 1 and 2 and true for 3 and 4. Any other value throws NullPointerException.
     */
    public static boolean isSupportedCode(int i) {
        if (i != 1 && i != 2) {
            if (i == 3) {
                return true;
            }
            if (i == 4) {
                return true;
            }
            throw null;
        }
        return false;
    }

    /**
     * Overflow wraps silently. Example: "a" hashes to 97, so computeHash(1, 31, "a") = (97 + 1) *
     * 31 = 3038.
     */
    public static int computeHash(int i, int i2, String str) {
        return (str.hashCode() + i) * i2;
    }

    /**
     * The order is str, i, str2, i2, str3. Example: buildKey(1, 2, "a", "b", "c") gives "a1b2c".
     */
    public static String buildKey(int i, int i2, String str, String str2, String str3) {
        return new StringBuilder(str).append(i).append(str2).append(i2).append(str3).toString();
    }

    public static String concatStrings(String str, String str2) {
        return str + str2;
    }

    /**
     * The list's toString text is appended. The builder keeps the added text after returning.
     */
    public static String appendListAndChar(StringBuilder sb, List list, char c) {
        sb.append(list);
        sb.append(c);
        return sb.toString();
    }

    public static void validateNonNegative(int i, int i2, int i3, int i4, int i5) {
        ResourceHelper.packHighInt(i);
        ResourceHelper.packHighInt(i2);
        ResourceHelper.packHighInt(i3);
        ResourceHelper.packHighInt(i4);
        ResourceHelper.packHighInt(i5);
    }

    /**
     * Logs str + i + str2 + i2 under tag str3.
     */
    public static void logInfo(int i, int i2, String str, String str2, String str3) {
        Log.i(str3, new StringBuilder(str).append(i).append(str2).append(i2).toString());
    }

    /**
     * If both keys are equal, the second value replaces the first and keeps the first insertion
     * position.
     */
    public static void putPair(int i, LinkedHashMap linkedHashMap, String str, int i2, String str2) {
        linkedHashMap.put(str, i);
        linkedHashMap.put(str2, i2);
    }

    public static void appendFormattedDuration(long j, StringBuilder sb, String str) {
        sb.append(Ordinal.of(j));
        sb.append(str);
    }

    public static void putHelpers(Context context, SparseArray sparseArray, int i, Context context2, int i2) {
        sparseArray.put(i, new PowerModeAnimation(context));
        sparseArray.put(i2, new PowerModeBlur(context2));
    }

    /**
     * Unknown codes return the text "null", not a null reference.
     */
    public static String tokenTypeName(int i) {
        switch (i) {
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
     * Unknown codes return the text "null", not a null reference.
     */
    public static String scanModeName(int i) {
        if (i == 1) {
            return "SCAN";
        }
        if (i == 2) {
            return "CLEAN";
        }
        if (i != 3) {
            return "null";
        }
        return "SELECTION_CHANGE";
    }
}
