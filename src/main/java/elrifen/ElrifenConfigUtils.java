package elrifen;

import android.net.Uri;

import com.samsung.android.util.SemLog;

import app.glance2.DatabaseFileUtil;

public abstract class ElrifenConfigUtils {

    /**
     * Removes the elrifen config file. A SecurityException is logged and swallowed, so callers never
     * see a failure.
     */
    public static void deleteElrifenConfigFile() {
        try {
            DatabaseFileUtil.deleteFile("/data/misc/elrifen/elrifenConfig");
            SemLog.i("SmProviderUtils", "deleteElrifenConfigFileIfExists() delete file");
        } catch (SecurityException e) {
            SemLog.e("SmProviderUtils", "deleteElrifenConfigFileIfExists() SecurityException", e);
        }
    }

    // True if str2 occurs in str at offset i and is followed by the end of str or by '&'.
    public static boolean matchesQueryValueAt(String str, String str2, int i, boolean z) {
        int length = str2.length();
        // The end-of-string case is tested first, so charAt only runs when a character follows the
        // match. The flag z makes the region match ignore case.
        return str.regionMatches(z, i, str2, 0, length) && (str.length() == i + length || (str.length() >= i + length && str.charAt(length + i) == '&'));

    }

    /**
     * True when str occurs in the encoded query and is not followed by "=0" or a case-insensitive
     * "=false". For example, "lp" in "a=1&lp=0" gives false, while "lp" or "lp=1" gives true.
     */
    public static boolean hasQueryParam(Uri uri, String str) {
        String encodedQuery = uri.getEncodedQuery();
        if (encodedQuery != null) {
            // The first occurrence that stands as a whole parameter name is checked.
            int index = encodedQuery.indexOf(str);
            while (index != -1 && ((index > 0 && encodedQuery.charAt(index - 1) != '&')
                    || (index + str.length() < encodedQuery.length()
                    && encodedQuery.charAt(index + str.length()) != '='
                    && encodedQuery.charAt(index + str.length()) != '&'))) {
                index = encodedQuery.indexOf(str, index + 1);
            }
            if (index != -1) {
                int length = str.length() + index;
                if (!matchesQueryValueAt(encodedQuery, "=0", length, false)) {
                    if (!matchesQueryValueAt(encodedQuery, "=false", length, true)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }
}
