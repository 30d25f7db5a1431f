/*
 * Answers region and carrier questions from the country ISO code and the sales code held in system
 * properties. Most country checks go through readCountryCode, which logs the value, and they
 * compare without regard to case. The sales-code checks mostly compare exactly, so a lowercase
 * code fails them, but isKdiModel, isXsgModel and isEntelOperator ignore case.
 */
package app.util;

import android.os.SemSystemProperties;
import android.util.Log;

import com.samsung.android.util.SemLog;

public abstract class LocaleUtils {
    public static String getCountryCode() {
        return SemSystemProperties.getCountryCode();
    }

    public static String getCountryIso() {
        return SemSystemProperties.getCountryIso();
    }

    public static String getSalesCode() {
        return SemSystemProperties.getSalesCode();
    }

    public static boolean isBrazil() {
        String countryIso = readCountryCode();
        return "BR".equalsIgnoreCase(countryIso);
    }

    public static boolean isCanada() {
        String countryIso = readCountryCode();
        return "CA".equalsIgnoreCase(countryIso);
    }

    public static boolean isCanXacModel() {
        String salesCode = getSalesCode();
        // A case-sensitive comparison, unlike the case-insensitive isKdiModel and isXsgModel
        // checks.
        Log.i("LocaleUtils", "isCANXACModel salesCode: " + salesCode);
        return "XAC".equals(salesCode);
    }

    public static boolean isChina() {
        String countryIso = readCountryCode();
        return "CN".equalsIgnoreCase(countryIso);
    }

    public static boolean isChile() {
        String countryIso = readCountryCode();
        return "CL".equalsIgnoreCase(countryIso);
    }

    public static boolean isDcmModel() {
        return "DCM".equals(getSalesCode());
    }

    public static boolean isDomesticOpenModel() {
        String salesCode = getSalesCode();
        Log.i("LocaleUtils", "isDomesticOpenModel salesCode=" + salesCode);
        return "ANY".equals(salesCode) || "KOO".equals(salesCode);
    }

    public static boolean isDomesticOperatorModel() {
        Log.i("LocaleUtils", "isDomesticOperatorModel salesCode=" + getSalesCode());
        String salesCode = getSalesCode();
        // Three carrier groups of four codes each; the sales code is read again for each group,
        // and any one of the twelve codes returns true.
        if ("SKT".equals(salesCode) || "SKC".equals(salesCode) || "SKO".equals(salesCode) || "SKG".equals(salesCode)) {
            return true;
        }
        String salesCode2 = getSalesCode();
        if ("KTT".equals(salesCode2) || "KTC".equals(salesCode2) || "KTO".equals(salesCode2) || "KTG".equals(salesCode2)) {
            return true;
        }
        String salesCode3 = getSalesCode();
        return "LGT".equals(salesCode3) || "LUC".equals(salesCode3) || "LUO".equals(salesCode3) || "LUG".equals(salesCode3);
    }

    public static boolean isEntelOperator() {
        String salesCode = getSalesCode();
        StringBuilder sb = new StringBuilder();
        sb.append("isEntelTelecomOperator(): ");
        sb.append(salesCode);
        SemLog.d("LocaleUtils", sb.toString());
        // Ignores case, so "pnt" also matches.
        return "PNT".equalsIgnoreCase(salesCode);
    }

    public static boolean isHongKong() {
        String countryIso = readCountryCode();
        return "HK".equalsIgnoreCase(countryIso);
    }

    public static boolean isJapan() {
        String countryIso = readCountryCode();
        return "JP".equalsIgnoreCase(countryIso);
    }

    public static boolean isKdiModel() {
        return "KDI".equalsIgnoreCase(getSalesCode());
    }

    public static boolean isLduSalesCode() {
        String salesCode = getSalesCode();
        Log.i("LocaleUtils", "isLduSalesCode salesCode=" + salesCode);
        // True for any one of these seven sales codes; DeviceInfoUtils.isDemoDevice counts this as
        // one of its sources.
        return "WWA".equals(salesCode) || "WWB".equals(salesCode) || "WWC".equals(salesCode) || "WWD".equals(salesCode) || "PAP".equals(salesCode) || "FOP".equals(salesCode) || "LDU".equals(salesCode);
    }

    public static boolean isNotSpecialCarrier() {
        String salesCode = getSalesCode();
        // True unless the sales code is one of these seven; DeviceInfoUtils.isNoEmbeddedSim
        // requires this to be true.
        return !"USC".equals(salesCode) && !"SPR".equals(salesCode) && !"VMU".equals(salesCode) && !"BST".equals(salesCode) && !"XAS".equals(salesCode) && !"TFN".equals(salesCode) && !"CCT".equals(salesCode);
    }

    public static boolean isXsgModel() {
        return "XSG".equalsIgnoreCase(getSalesCode());
    }

    public static boolean isUae() {
        // Reads the ISO code directly, so unlike the other country checks it writes no log entry.
        return "AE".equalsIgnoreCase(getCountryIso());
    }

    public static boolean isUnitedStates() {
        String countryIso = readCountryCode();
        return "US".equalsIgnoreCase(countryIso);
    }

    public static boolean isUnitedKingdom() {
        String countryIso = readCountryCode();
        return "GB".equalsIgnoreCase(countryIso);
    }

    private static String readCountryCode() {
        // Returns the country ISO value, not the one from getCountryCode, and logs it first.
        String countryIso = SemSystemProperties.getCountryIso();
        StringBuilder sb = new StringBuilder();
        sb.append("readCountryCode(): country : ");
        sb.append(countryIso);
        SemLog.d("LocaleUtils", sb.toString());
        return countryIso;
    }
}
