/*
 * Answers device-region questions from two system properties, the country ISO code and the sales
 * code, with one boolean check per country or sales-code group. It keeps no state and reads the
 * properties again on every call. Country checks compare ignoring case, while most sales-code
 * checks are case-sensitive; the checks for PNT, KDI and XSG ignore case. Some checks log the
 * value they read before comparing.
 */
package app.analytics.util;

import android.os.SemSystemProperties;
import android.util.Log;

import com.samsung.android.util.SemLog;

public abstract class DeviceFeatureUtils {
    /**
     * These three getters pass values straight through; nothing is cached.
     */
    public static String getCountryCode() {
        return SemSystemProperties.getCountryCode();
    }

    public static String getCountryIso() {
        return SemSystemProperties.getCountryIso();
    }

    public static String getSalesCode() {
        return SemSystemProperties.getSalesCode();
    }

    public static boolean isBrazilCountry() {
        String countryIso = SemSystemProperties.getCountryIso();
        SemLog.d("LocaleUtils", "readCountryCode(): country : " + countryIso);
        // equalsIgnoreCase also accepts "br" and returns false for a null ISO code; the other
        // country checks work the same way.
        return "BR".equalsIgnoreCase(countryIso);
    }

    public static boolean isCanadaCountry() {
        String countryIso = SemSystemProperties.getCountryIso();
        SemLog.d("LocaleUtils", "readCountryCode(): country : " + countryIso);
        return "CA".equalsIgnoreCase(countryIso);
    }

    public static boolean isCanxacModel() {
        String salesCode = SemSystemProperties.getSalesCode();
        Log.i("LocaleUtils", "isCANXACModel salesCode: " + salesCode);
        // Case-sensitive: "xac" does not match.
        return "XAC".equals(salesCode);
    }

    public static boolean isChinaCountry() {
        String countryIso = SemSystemProperties.getCountryIso();
        SemLog.d("LocaleUtils", "readCountryCode(): country : " + countryIso);
        return "CN".equalsIgnoreCase(countryIso);
    }

    public static boolean isChileCountry() {
        String countryIso = SemSystemProperties.getCountryIso();
        SemLog.d("LocaleUtils", "readCountryCode(): country : " + countryIso);
        return "CL".equalsIgnoreCase(countryIso);
    }

    public static boolean isDcmModel() {
        return "DCM".equals(SemSystemProperties.getSalesCode());
    }

    public static boolean isDomesticOpenModel() {
        String salesCode = SemSystemProperties.getSalesCode();
        Log.i("LocaleUtils", "isDomesticOpenModel salesCode=" + salesCode);
        // True for either of the two codes; a null sales code gives false.
        return "ANY".equals(salesCode) || "KOO".equals(salesCode);
    }

    public static boolean isDomesticOperatorModel() {
        Log.i("LocaleUtils", "isDomesticOperatorModel salesCode=" + SemSystemProperties.getSalesCode());
        String salesCode = SemSystemProperties.getSalesCode();
        // Three groups of four codes are tested in turn, each after its own read of the property;
        // any match returns true.
        if ("SKT".equals(salesCode) || "SKC".equals(salesCode) || "SKO".equals(salesCode) || "SKG".equals(salesCode)) {
            return true;
        }
        String salesCode1 = SemSystemProperties.getSalesCode();
        if ("KTT".equals(salesCode1) || "KTC".equals(salesCode1) || "KTO".equals(salesCode1) || "KTG".equals(salesCode1)) {
            return true;
        }
        String salesCode2 = SemSystemProperties.getSalesCode();
        if ("LGT".equals(salesCode2) || "LUC".equals(salesCode2) || "LUO".equals(salesCode2) || "LUG".equals(salesCode2)) {
            return true;
        }
        return false;
    }

    public static boolean isEntelOperator() {
        String salesCode = SemSystemProperties.getSalesCode();
        SemLog.d("LocaleUtils", "isEntelTelecomOperator(): " + salesCode);
        // Unlike most sales-code checks, this one ignores case.
        return "PNT".equalsIgnoreCase(salesCode);
    }

    public static boolean isHongKongCountry() {
        String countryIso = SemSystemProperties.getCountryIso();
        SemLog.d("LocaleUtils", "readCountryCode(): country : " + countryIso);
        return "HK".equalsIgnoreCase(countryIso);
    }

    public static boolean isJapanCountry() {
        String countryIso = SemSystemProperties.getCountryIso();
        SemLog.d("LocaleUtils", "readCountryCode(): country : " + countryIso);
        return "JP".equalsIgnoreCase(countryIso);
    }

    public static boolean isKdiModel() {
        return "KDI".equalsIgnoreCase(SemSystemProperties.getSalesCode());
    }

    public static boolean isLduModel() {
        String salesCode = SemSystemProperties.getSalesCode();
        Log.i("LocaleUtils", "isLduSalesCode salesCode=" + salesCode);
        // Seven codes match; a null code matches none and gives false.
        return ("WWA".equals(salesCode)) || "WWB".equals(salesCode) || "WWC".equals(salesCode) || "WWD".equals(salesCode) || "PAP".equals(salesCode) || "FOP".equals(salesCode) || "LDU".equals(salesCode);
    }

    public static boolean isStandardSalesCode() {
        String salesCode = SemSystemProperties.getSalesCode();
        // Inverted test: true unless the code is one of seven listed codes, so a null or unknown
        // sales code counts as standard.
        return !"USC".equals(salesCode) && !"SPR".equals(salesCode) && !"VMU".equals(salesCode) && !"BST".equals(salesCode) && !"XAS".equals(salesCode) && !"TFN".equals(salesCode) && !"CCT".equals(salesCode);
    }

    public static boolean isXsgModel() {
        return "XSG".equalsIgnoreCase(SemSystemProperties.getSalesCode());
    }

    public static boolean isUaeCountry() {
        // Same comparison as the other country checks, but without logging.
        return "AE".equalsIgnoreCase(SemSystemProperties.getCountryIso());
    }

    public static boolean isUsaCountry() {
        String countryIso = SemSystemProperties.getCountryIso();
        SemLog.d("LocaleUtils", "readCountryCode(): country : " + countryIso);
        return "US".equalsIgnoreCase(countryIso);
    }

    public static boolean isUkCountry() {
        String countryIso = SemSystemProperties.getCountryIso();
        SemLog.d("LocaleUtils", "readCountryCode(): country : " + countryIso);
        return "GB".equalsIgnoreCase(countryIso);
    }

    /** Reads again what an instance shows; the base keeps nothing to read. */
    public void refresh() {
    }
}
