/*
 * Shortcut entry whose mode selects its target: mode 0 opens this app's storage screen and is
 * shown unless StorageChecker says storage should be hidden for the current user, while any other
 * mode opens this app's settings screen.
 */
package scoreboard;

import android.content.Context;
import android.content.Intent;
import android.os.Process;

import feature.StorageChecker;
import base.BaseDialog;
import app.analytics.util.AppUtils;

public final class SettingsShortcut extends BaseDialog {
    public final int mode;

    public SettingsShortcut(int mode) {
        super(5);
        this.mode = mode;
    }

    @Override
    public final boolean isVisible(Context context) {
        switch (this.mode) {
            case 0:
                return !StorageChecker.shouldHideStorage(context.getPackageManager(), Process.myUserHandle());
            default:
                // The default branch treats the inherited key as a String: keys containing
                // frequent_alert depend on background ad restriction support, and every other key
                // is visible.
                if (((String) this.key).contains("frequent_alert")) {
                    return AppUtils.isBgAdRestrictionSupported(context);
                }
                return true;
        }
    }

    @Override
    public final Intent createIntent(Context context) {
        switch (this.mode) {
            case 0:
                Intent intent = new Intent("com.samsung.android.sm.ACTION_STORAGE");
                intent.setPackage(context.getPackageName());
                return intent;
            default:
                Intent settingsIntent = new Intent("com.samsung.android.sm.ACTION_SETTINGS_ACTIVITY");
                settingsIntent.setPackage(context.getPackageName());
                return settingsIntent;
        }
    }
}
