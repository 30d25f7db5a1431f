/*
 * Builds the Suspicious Apps test category, for which shouldShow returns false. populate adds
 * entries for a job test, notification time, two debug settings stored in SuspiciousPrefs, policy
 * status, configuration download and two notification tests, plus a force-control entry only on
 * debuggable builds. scheduleSuspiciousAppsTest enqueues DailyWorker and confirms with a toast.
 */
package app.testmenu;

import android.content.Context;
import android.os.SemSystemProperties;
import android.widget.Toast;

import androidx.preference.PreferenceCategory;

import anomaly.display.DispatchHelper;
import anomaly.display.SecurityAdapter;
import anomaly.display.SwitchPreferenceHelper;
import app.priridex.AppUtils;
import app.ui.callbacks.CapturingListener;
import app.work2.LongIntervalWorkerSpec;
import helper.AccessibilityHelper;
import app.deepsleep.DeepSleepNotiListener;
import suspicious.SuspiciousPrefs;

import com.samsung.android.sm.dev.DCPreference;
import com.samsung.android.sm.external.periodicwork.DailyWorker;
import com.samsung.android.util.SemLog;

public final class SuspiciousAppsTestMenu extends TestMenuCategory {
    /**
     * Logs, enqueues DailyWorker with a LongIntervalWorkerSpec built from 0, then shows a long
     * toast.
     */
    public static void scheduleSuspiciousAppsTest(SuspiciousAppsTestMenu suspiciousAppsTestMenu, Context context) {
        SemLog.i("SuspiciousAppsTest", "scheduleSuspiciousAppsTest");
        AccessibilityHelper.enqueueWork(context, DailyWorker.class, new LongIntervalWorkerSpec(0));
        Toast.makeText(context, "Scheduled", Toast.LENGTH_LONG).show();
    }

    @Override // app.testmenu.TestMenuCategory
    public final String getCategoryKey() {
        // The same string is used as the category key in createCategory.
        return "SuspiciousAppsTest";
    }

    @Override // app.testmenu.TestMenuCategory
    public final PreferenceCategory createCategory(Context context) {
        PreferenceCategory preferenceCategory = new PreferenceCategory(context);
        preferenceCategory.J("Suspicious Apps");
        preferenceCategory.F("SuspiciousAppsTest");
        return preferenceCategory;
    }

    @Override // app.testmenu.TestMenuCategory
    public final boolean shouldShow() {
        return false;
    }

    @Override // app.testmenu.TestMenuCategory
    public final void populate(final Context context, PreferenceCategory preferenceCategory) {
        // Eight entries are always added, in this order; a ninth depends on the build.
        DCPreference dCPreference = new DCPreference(context);
        dCPreference.J("Suspicious apps job test");
        dCPreference.H("After 10 seconds, run job.");
        dCPreference.u = new AppUtils(16, this, context);
        preferenceCategory.O(dCPreference);
        DCPreference dCPreference2 = new DCPreference(context);
        dCPreference2.J("Suspicious apps noti time");
        dCPreference2.u = new SecurityAdapter(15, dCPreference2, context);
        preferenceCategory.O(dCPreference2);
        DCPreference dCPreference3 = new DCPreference(context);
        // Each entry gets its own SuspiciousPrefs over the same context. Summaries are read once at
        // build time and show the state at that moment.
        final SuspiciousPrefs scpmTestPrefs = new SuspiciousPrefs(context);
        dCPreference3.J("Turn on/off scpm debug mode");
        // Shows the stored flag as true or false, false when unset.
        dCPreference3.H("Debug mode : " + scpmTestPrefs.prefs.getBoolean("suspicious_test_mode", false));
        // The click handler shares this entry's SuspiciousPrefs instance and the entry itself.
        dCPreference3.u = new DispatchHelper(15, scpmTestPrefs, dCPreference3);
        preferenceCategory.O(dCPreference3);
        DCPreference dCPreference4 = new DCPreference(context);
        final SuspiciousPrefs scpmTestPrefs2 = new SuspiciousPrefs(context);
        dCPreference4.J("Switch scpm sdk in debug mode");
        // A stored value of 1 shows "SDK(S)". Any other value, including the default 2 when unset,
        // shows "SDK(C)". There is no separator, so the text reads e.g. "Use scpm sdkSDK(C)".
        dCPreference4.H("Use scpm sdk".concat(scpmTestPrefs2.prefs.getInt("test_server_version", 2) == 1 ? "SDK(S)" : "SDK(C)"));
        // Same pattern as the debug-mode entry: the listener holds a second SuspiciousPrefs over
        // the same context, together with the entry.
        dCPreference4.u = new SwitchPreferenceHelper(15, scpmTestPrefs2, dCPreference4);
        preferenceCategory.O(dCPreference4);
        DCPreference dCPreference5 = new DCPreference(context);
        dCPreference5.J("Scpm policy");
        dCPreference5.H("Need to check current status");
        // The summary text only prompts a check; no status is read here.
        dCPreference5.u = new DevTestPreferenceListener(context, dCPreference5, 9);
        preferenceCategory.O(dCPreference5);
        DCPreference dCPreference6 = new DCPreference(context);
        dCPreference6.J("Configuration Download");
        dCPreference6.H("Start Configuration Download Service (SDK-S)");
        // The listener is built from the context and a code only; this entry reads no preferences.
        dCPreference6.u = new TestActionPreferenceListener(context, 3);
        preferenceCategory.O(dCPreference6);
        DCPreference dCPreference7 = new DCPreference(context);
        dCPreference7.J("Deepsleep notification test");
        dCPreference7.u = new DeepSleepNotiListener(context, 5);
        preferenceCategory.O(dCPreference7);
        DCPreference dCPreference8 = new DCPreference(context);
        dCPreference8.J("Suspicious notification test");
        // The two notification tests set only titles; their listeners are built from the context
        // and a code.
        dCPreference8.u = new DevTestActionListener(context, 4);
        preferenceCategory.O(dCPreference8);
        // ro.debuggable is 1 only on debuggable builds; on other builds the force-control entry is
        // not added at all.
        if (SemSystemProperties.getInt("ro.debuggable", 0) == 1) {
            DCPreference dCPreference9 = new DCPreference(context);
            final SuspiciousPrefs scpmTestPrefs3 = new SuspiciousPrefs(context);
            dCPreference9.J("Force Control Deep Sleep App (Debugging mode only)");
            // Concatenating with an empty string prints the stored int, which is 0 when unset, for
            // example "3".
            dCPreference9.H("" + scpmTestPrefs3.prefs.getInt("force_control_deep_sleep_app_test_mode", 0));
            // As with the other preference-backed entries, the listener gets the same
            // SuspiciousPrefs and the entry.
            dCPreference9.u = new CapturingListener(context, scpmTestPrefs3, dCPreference9, 6);
            preferenceCategory.O(dCPreference9);
        }
    }
}
