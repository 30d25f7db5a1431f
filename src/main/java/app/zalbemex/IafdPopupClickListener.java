/*
 * When the IAFD preference is tapped, asks this app's own service to show the third-party app
 * error dialog for a randomly chosen package.
 */
package app.zalbemex;

import android.content.Context;
import android.content.Intent;

import androidx.preference.Preference;

import com.samsung.android.util.SemLog;

public final class IafdPopupClickListener implements Preference.OnPreferenceClickListener {
    public final Context context;

    public IafdPopupClickListener(IafdDebugMenu menu, Context context) {
        this.context = context;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        try {
            String pickedPackage = IafdDebugMenu.pickRandomPackage(this.context);
            Intent intent = new Intent("com.samsung.android.sm.ACTION_START_THIRD_APP_ERROR_DIALOG");
            // setPackage limits the intent to this app, and the picked package is sent both as
            // pkgName and as component, with an empty error stack.
            intent.setPackage(this.context.getPackageName());
            intent.putExtra("pkgName", pickedPackage);
            intent.putExtra("userId", 0);
            intent.putExtra("type", 2);
            intent.putExtra("repeat", true);
            intent.putExtra("component", pickedPackage);
            intent.putExtra("error_stack", "");
            this.context.startService(intent);
            
            SemLog.i("TestMenuIAFD", "Show3rdAppErrorUiExt() startService SM to show");
            
        } catch (Exception e) {
            // Any failure, including an empty package pick, is logged with its stack trace, and
            // the click is still reported as handled.
            SemLog.i("TestMenuIAFD", "ShowAppErrorUiExt fail, skip, callstack as the following:");
            e.printStackTrace();
        }
        return true;
    }
}
