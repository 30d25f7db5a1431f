package reboot;

import android.app.KeyguardManager;
import android.content.Context;

import com.samsung.android.util.SemLog;

import app.reboot2.RebootItem;
import reboot.history.WelvoLioDbHelper;

/**
 * The lock screen step of a silent reboot: before it, records whether the device is secured by a
 * PIN, pattern or password (the user must enter it once the device is back); after it, clears the
 * record.
 */
public final class EnterPasswordItem implements RebootItem {
    private static final String KEY_ENTER_PASSWORD = "key_auto_reset_enter_password";

    public final Context context;

    public EnterPasswordItem(Context context) {
        this.context = context;
    }

    @Override
    public boolean beforeReboot() {
        KeyguardManager keyguardManager = context.getSystemService(KeyguardManager.class);
        boolean secure = keyguardManager != null && keyguardManager.isDeviceSecure();
        SemLog.d("WelvoLioItemEnterPassword", "beforeReboot secure " + secure);
        WelvoLioDbHelper.setValue(context.getContentResolver(), KEY_ENTER_PASSWORD, secure);
        return true;
    }

    @Override
    public void afterReboot() {
        WelvoLioDbHelper.setValue(context.getContentResolver(), KEY_ENTER_PASSWORD, false);
    }
}
