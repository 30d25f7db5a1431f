/*
 * Reboot step that turns off the mobile_data_question global setting across a reboot and restores
 * it afterwards. beforeReboot treats an unset value as 1, forces the setting to 0 when it is 1,
 * and stores the old on/off state in WelvoLioDbHelper under key_auto_reset_mobile_data_question.
 * afterReboot writes that stored value back, defaulting to 1. Each phase logs the setting to
 * RestartLogStore before and after handling it.
 */
package app.reboot2;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.util.Log;

import app.restart.RestartLogStore;
import reboot.history.WelvoLioDbHelper;

public final class MobileDataRebootItem implements RebootItem {
    public final Context context;

    public MobileDataRebootItem(Context context) {
        this.context = context;
    }

    @Override
    public boolean beforeReboot() {
        Context context = this.context;
        // This log uses default 0 while the check below uses default 1, so an unset setting is
        // logged as 0 yet treated as on.
        new RestartLogStore(context, 9).saveConfig("beforeReboot. original " + Settings.Global.getInt(context.getContentResolver(), "mobile_data_question", 0));
        try {
            // Example: a value of 1 or unset gives true, so the setting becomes 0 and 1 is saved;
            // a value of 0 is left as is and 0 is saved.
            boolean intergerFromSetting = Settings.Global.getInt(context.getContentResolver(), "mobile_data_question", 1) == 1;
            if (intergerFromSetting) {
                Settings.Global.putInt(context.getContentResolver(), "mobile_data_question", 0);
            }
            new RestartLogStore(context, 9).saveConfig("beforeReboot. after handle " + Settings.Global.getInt(context.getContentResolver(), "mobile_data_question", 0));
            context.getSharedPreferences("pref_sm_security", Context.MODE_PRIVATE).edit();
            WelvoLioDbHelper.setValue(context.getContentResolver(), "key_auto_reset_mobile_data_question", intergerFromSetting ? 1 : 0);
            return true;
        } catch (Exception e) {
            Log.w("WelvoLioItemDataConfirm", "err", e);
            // Failures are logged and still return true, so this step never blocks the reboot.
            return true;
        }
    }

    @Override
    public void afterReboot() {
        Context context = this.context;
        new RestartLogStore(context, 9).saveConfig("afterReboot. before handle " + Settings.Global.getInt(context.getContentResolver(), "mobile_data_question", 0));
        try {
            context.getSharedPreferences("pref_sm_security", Context.MODE_PRIVATE).edit();
            // If nothing was saved before the reboot, the default of 1 turns the question on.
            Settings.Global.putInt(context.getContentResolver(), "mobile_data_question", WelvoLioDbHelper.getInt(context.getContentResolver(), "key_auto_reset_mobile_data_question", 1));
            new RestartLogStore(context, 9).saveConfig("afterReboot. after handle " + Settings.Global.getInt(context.getContentResolver(), "mobile_data_question", 0));
        } catch (Exception e) {
            Log.w("err ", e);
        }
    }

    @Override
    public void cleanup() {
        Context context = this.context;
        SharedPreferences.Editor editor = context.getSharedPreferences("pref_sm_security", Context.MODE_PRIVATE).edit();
        context.getContentResolver();
        // Removes the key from the pref_sm_security preferences; commit writes synchronously
        // before cleanup returns.
        editor.remove("key_auto_reset_mobile_data_question");
        editor.commit();
    }
}
