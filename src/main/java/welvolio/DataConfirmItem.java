/*
 * Around a reboot, suppresses the global "mobile_data_question" setting and then puts it back.
 * beforeReboot clears the setting to 0 when it is 1 and saves the original flag through
 * PreferenceWriter. afterReboot writes the saved flag back, and clearState removes the key from
 * the "pref_sm_security" preferences. Example: an original 1 becomes 0 and 1 is saved, then 1 is
 * restored; an original 0 is left as is and 0 is saved.
 */
package welvolio;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.util.Log;

import app.powermode.RebootEventLogger;

import prefs.PreferenceWriter;

public final class DataConfirmItem implements WelvoLioItem {
    public final Context context;

    public DataConfirmItem(Context context) {
        this.context = context;
    }

    @Override
    public final void afterReboot() {
        Context context = this.context;
        new RebootEventLogger(context, 8).logEvent("afterReboot. before handle " + Settings.Global.getInt(context.getContentResolver(), "mobile_data_question", 0));
        try {
            SharedPreferences securityPrefs = context.getSharedPreferences("pref_sm_security", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = securityPrefs.edit();
            // If nothing was saved, the default of 1 turns the setting on after reboot.
            int flag = PreferenceWriter.getInt(context.getContentResolver(), "key_auto_reset_mobile_data_question", 1);
            Settings.Global.putInt(context.getContentResolver(), "mobile_data_question", flag);
            new RebootEventLogger(context, 8).logEvent("afterReboot. after handle " + Settings.Global.getInt(context.getContentResolver(), "mobile_data_question", 0));
        } catch (Exception e) {
            android.util.Log.w("err ", e);
        }
    }

    @Override
    public final void clearState() {
        Context context = this.context;
        SharedPreferences securityPrefs = context.getSharedPreferences("pref_sm_security", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = securityPrefs.edit();
        // Only the editor's key removal and commit change stored state; the resolver call returns
        // nothing that is used.
        context.getContentResolver();
        editor.remove("key_auto_reset_mobile_data_question");
        editor.commit();
    }

    @Override
    public final boolean beforeReboot() {
        Context context = this.context;
        new RebootEventLogger(context, 8).logEvent("beforeReboot. original " + Settings.Global.getInt(context.getContentResolver(), "mobile_data_question", 0));
        try {
            // An absent setting is read as 1 here (unlike the logging reads, which default to 0),
            // so it is treated as enabled and set to 0.
            int preferenceValue = Settings.Global.getInt(context.getContentResolver(), "mobile_data_question", 1);
            boolean isPreferenceEnabled = preferenceValue == 1;
            if (isPreferenceEnabled) {
                Settings.Global.putInt(context.getContentResolver(), "mobile_data_question", 0);
            }
            new RebootEventLogger(context, 8).logEvent("beforeReboot. after handle " + Settings.Global.getInt(context.getContentResolver(), "mobile_data_question", 0));
            SharedPreferences securityPrefs = context.getSharedPreferences("pref_sm_security", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = securityPrefs.edit();
            PreferenceWriter.putInt(context.getContentResolver(), "key_auto_reset_mobile_data_question", isPreferenceEnabled ? 1 : 0);
            return true;
        } catch (Exception e) {
            android.util.Log.w("WelvoLioItemDataConfirm", "err", e);
            // Returns true even after an exception, so a failure here never reports this step as
            // failed.
            return true;
        }
    }
}
