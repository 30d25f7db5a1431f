package display;

import android.content.Context;
import android.content.pm.PackageManager;

/** Versions that the analytics log carries: the platform's log agent and this app. */
public final class DisplayUtils {
    private DisplayUtils() {
    }

    /** The version code of the platform's diagnostic log agent, 0 when the device lacks it. */
    public static int getPlatformVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo("com.sec.android.diagmonagent", 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    /** This app's version name, "" when it cannot be read. */
    public static String getAppVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * Whether a screen pads its bottom for the navigation bar: not on a phone-sized screen in
     * landscape, where the bar stands at the side.
     */
    public static boolean needsBottomPadding(Context context) {
        return !com.samsung.android.sm.common.CommonUtils.useCompactLayout(context);
    }

    /** The modifier with space inside the element's edges, in dp (start, top, end, bottom). */
    public static z2.n_2 padding(z2.n_2 modifier, float start, float top, float end, float bottom) {
        return modifier.d(new l3.q_2(start, top, end, bottom));
    }
}
