package app.elrifen;

import android.net.Uri;

import com.samsung.android.util.SemLog;

import app.backup.SupportUtils;

public abstract class NetConfigUtils {
    private static final String TAG = "SmProviderUtils";
    private static final String PATH_ELRIFEN_CONFIG = "/data/misc/elrifen/elrifenConfig";

    /**
     * Deletes the fixed elrifen config path. A SecurityException is only logged, so callers get no
     * sign that the delete failed.
     */
    public static void deleteElrifenConfigFile() {
        try {
            SupportUtils.deletePath(PATH_ELRIFEN_CONFIG);
            SemLog.i(TAG, "deleteElrifenConfigFileIfExists() delete file");
        } catch (SecurityException e) {
            SemLog.e(TAG, "deleteElrifenConfigFileIfExists() SecurityException", e);
        }
    }

    // True when value is found at offset and is followed by the end of the query or by the next parameter.
    public static boolean matchesParamAt(String query, String value, int offset, boolean ignoreCase) {
        int length = value.length();
        // A value that would run past the end fails regionMatches. If the query ends exactly after
        // the value, the first test is true, so charAt is only reached when a character follows.
        return query.regionMatches(ignoreCase, offset, value, 0, length) && (query.length() == offset + length || (query.length() >= offset + length && query.charAt(length + offset) == '&'));
    }

    // True when the parameter is present and not set to "0" or "false".
    public static boolean hasEnabledQueryParam(Uri uri, String name) {
        String encodedQuery = uri.getEncodedQuery();
        if (encodedQuery != null) {
            // The first occurrence of name that stands as a whole parameter name is checked, and
            // the value test starts right after it.
            int indexOf = encodedQuery.indexOf(name);
            while (indexOf != -1 && ((indexOf > 0 && encodedQuery.charAt(indexOf - 1) != '&')
                    || (indexOf + name.length() < encodedQuery.length()
                    && encodedQuery.charAt(indexOf + name.length()) != '='
                    && encodedQuery.charAt(indexOf + name.length()) != '&'))) {
                indexOf = encodedQuery.indexOf(name, indexOf + 1);
            }
            if (indexOf == -1) {
                return false;
            }
            // For name "debug" in "debug=0&x=1", indexOf is 0 and length is 5, so "=0" matches at
            // offset 5 before '&' and the result is false.
            int length = name.length() + indexOf;
            return (matchesParamAt(encodedQuery, "=0", length, false) || matchesParamAt(encodedQuery, "=false", length, true)) ? false : true;
        }
        return false;
    }
}
