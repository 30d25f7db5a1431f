/*
 * Keeps the detail fragment's percentage label in step with the "tx_battery_limit" system setting:
 * on each change, onChange reads the setting, logs it and writes the formatted value into the
 * fragment's percentText.
 */
package priridex;

import android.content.Context;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.widget.TextView;

import app.widget.util.WidgetUtilsKt;

import com.samsung.android.util.SemLog;

import dalrerio.PririDexUtils;

public final class BatteryLimitObserver extends ContentObserver {
    /**
     * Fragment whose context, settings and percentText are read on every change notification.
     */
    public final PririDexDetailFragment fragment;

    public BatteryLimitObserver(PririDexDetailFragment pririDexDetailFragment, Handler handler) {
        super(handler);
        this.fragment = pririDexDetailFragment;
    }

    @Override
    public final void onChange(boolean selfChange, Uri uri) {
        super.onChange(selfChange, uri);
        PririDexDetailFragment pririDexDetailFragment = this.fragment;
        Context context = pririDexDetailFragment.context;
        PririDexUtils pririDexUtils = pririDexDetailFragment.settings;
        pririDexUtils.getClass();
        // The default of 30 is used when the setting has no value.
        int batteryLimit = Settings.System.getInt(context.getContentResolver(), "tx_battery_limit", 30);
        Log.i("PririDexUtils", "getBatteryLimit limit:" + batteryLimit);
        SemLog.d("PririDexDetailFragment", "BatteryLimitObserver onChange:" + WidgetUtilsKt.formatUsedPercentage(context, batteryLimit));
        TextView textView = pririDexDetailFragment.percentText;
        // When percentText is null, the label update is skipped and only the log line above is
        // written.
        if (textView != null) {
            Context context2 = pririDexDetailFragment.context;
            PririDexUtils pririDexUtils2 = pririDexDetailFragment.settings;
            pririDexUtils2.getClass();
            // The setting is read again here with the same default, and that value is what the
            // label shows.
            int shownLimit = Settings.System.getInt(context2.getContentResolver(), "tx_battery_limit", 30);
            Log.i("PririDexUtils", "getBatteryLimit limit:" + shownLimit);
            textView.setText(WidgetUtilsKt.formatUsedPercentage(context2, shownLimit));
        }
    }
}
