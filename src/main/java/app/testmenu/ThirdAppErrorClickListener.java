/*
 * Click handler that asks this app's own service to show the third-party app error dialog for a
 * randomly chosen package. It always sends user 0, type 2, repeat true and an empty stack. Any
 * failure, including finding no package at all, is logged, and the click is still reported as
 * handled.
 */
package app.testmenu;

import android.content.Context;
import android.content.Intent;

import androidx.preference.Preference;

import com.samsung.android.util.SemLog;

public final class ThirdAppErrorClickListener implements Preference.OnPreferenceClickListener {
    public final Context context;

    public ThirdAppErrorClickListener(RecentErrorHistoryTestMenu menu, Context context) {
        this.context = context;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        Context context = this.context;
        try {
            String packageName = RecentErrorHistoryTestMenu.pickRandomPackage(context);
            Intent intent = new Intent("com.samsung.android.sm.ACTION_START_THIRD_APP_ERROR_DIALOG");
            // Setting the package makes the intent explicit to this app; since Android 5.0,
            // startService rejects implicit service intents.
            intent.setPackage(context.getPackageName());

            intent.putExtra("pkgName", packageName);
            // The user id is fixed at 0, whichever user is in the foreground.
            intent.putExtra("userId", 0);
            int type = 2;
            intent.putExtra("type", type);
            intent.putExtra("repeat", true);
            // The package name is sent again as the component extra.
            intent.putExtra("component", packageName);
            intent.putExtra("error_stack", "");

            context.startService(intent);
            SemLog.i("TestMenuIAFD", "Show3rdAppErrorUiExt() startService SM to show");
            return true;
        } catch (Exception e) {
            SemLog.i("TestMenuIAFD", "ShowAppErrorUiExt fail, skip, callstack as the following:");
            e.printStackTrace();
            // Both branches return true, so the preference never falls back to its default click
            // handling.
            return true;
        }
    }
}
