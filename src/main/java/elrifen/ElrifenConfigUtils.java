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

    // True if value occurs in query at the given offset and is followed by the end of query or by '&'.
    public static boolean matchesQueryValueAt(String query, String value, int offset, boolean ignoreCase) {
        int length = value.length();
        // The end-of-string case is tested first, so charAt only runs when a character follows the
        // match. The flag ignoreCase makes the region match ignore case.
        return query.regionMatches(ignoreCase, offset, value, 0, length) && (query.length() == offset + length || (query.length() >= offset + length && query.charAt(length + offset) == '&'));

    }

    /**
     * True when name occurs in the encoded query and is not followed by "=0" or a case-insensitive
     * "=false". For example, "lp" in "a=1&lp=0" gives false, while "lp" or "lp=1" gives true.
     */
    public static boolean hasQueryParam(Uri uri, String name) {
        String encodedQuery = uri.getEncodedQuery();
        if (encodedQuery != null) {
            // The first occurrence that stands as a whole parameter name is checked.
            int index = encodedQuery.indexOf(name);
            while (index != -1 && ((index > 0 && encodedQuery.charAt(index - 1) != '&')
                    || (index + name.length() < encodedQuery.length()
                    && encodedQuery.charAt(index + name.length()) != '='
                    && encodedQuery.charAt(index + name.length()) != '&'))) {
                index = encodedQuery.indexOf(name, index + 1);
            }
            if (index != -1) {
                int length = name.length() + index;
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
