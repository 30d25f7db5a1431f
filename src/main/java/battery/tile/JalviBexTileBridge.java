package battery.tile;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.provider.Settings;
import android.widget.RemoteViews;

import battery.BatteryProtectionSettings;

import app.analytics.util.AppUtils;
import app.quicktile.TileBridge;
import app.velmelin.utils.VelmelinUtils;

import com.samsung.android.lool.R;
import com.samsung.android.util.SemLog;

import java.util.HashMap;
import java.util.Map;

import powersaving.AiPowerSavingSetter;
import throttle.RequestThrottle;

/**
 * Quick panel tile for battery protection. The tile is on whenever the protection mode is above
 * zero.
 */
public final class JalviBexTileBridge implements TileBridge {
    public final Context context;
    public String summary;

    public JalviBexTileBridge(Context context) {
        this.context = context;
    }

    @Override
    public int getTitleResId() {
        return R.string.battery_protection;
    }

    @Override
    public int getIconResId() {
        return R.drawable.ic_quick_panel_icon_protect_battery;
    }

    @Override
    public int getDescriptionResId() {
        return R.string.battery_protection;
    }

    @Override
    public String getSubtitle() {
        return null;
    }

    @Override
    public boolean isAvailable() {
        return true;
    }

    @Override
    public String getSummary() {
        Context context = this.context;
        // Modes 1 and 2 show the maximum label, and modes 3 and 4 show the basic label. Every
        // other value, including 0, shows the off label.
        switch (BatteryProtectionSettings.getProtectionMode(context)) {
            case 1:
            case 2:
                summary = context.getString(R.string.battery_protection_maximum);
                break;
            case 3:
            case 4:
                summary = context.getString(R.string.battery_protection_basic);
                break;
            default:
                summary = context.getString(R.string.quick_setting_off);
                break;
        }
        return this.summary;
    }

    @Override
    public Intent getLaunchIntent() {
        Intent launchIntent = new Intent();
        launchIntent.setPackage(context.getPackageName());
        launchIntent.setAction("com.samsung.android.sm.ACTION_BATTERY_PROTECTION");
        launchIntent.putExtra("from_quick_panel", true);

        return launchIntent;
    }

    @Override
    public boolean isDetailAvailable() {
        return true;
    }

    @Override
    public RemoteViews getDetailViews() {
        Context context = this.context;
        final RemoteViews contentView = new RemoteViews(context.getPackageName(), R.layout.protect_battery_tile_view);

        contentView.setTextColor(R.id.tv_desc, Settings.System.getIntForUser(
                context.getContentResolver(), "qs_detail_content_secondary_text_color",
                Color.BLACK, ActivityManager.getCurrentUser()));

        contentView.setTextViewText(R.id.tv_desc, context.getString(R.string.battery_protection_description));
        return contentView;
    }

    @Override
    public void startListening() {
        SemLog.d("DC.JalviBexTileBridge", "onStartListening");
    }

    @Override
    public void stopListening() {
        SemLog.d("DC.JalviBexTileBridge", "onStopListening");
    }

    @Override
    public boolean isTurnedOn() {
        return BatteryProtectionSettings.getProtectionMode(context) > 0;
    }

    @Override
    public void toggleState() {
        // The current state is read once before any write, so newState is always its inverse.
        final boolean turnedOn = isTurnedOn();
        final boolean newState = !turnedOn;

        // When the throttle refuses the tap, nothing is written, but the check after this block
        // still runs.
        if (RequestThrottle.allowRequest("battery_protection")) {
            final Context context = this.context;

            // Turning on with option 4 while Velmelin sleep is off opens the start dialog instead
            // of writing the setting here.
            if (!turnedOn && BatteryProtectionSettings.getSelectedOption(context) == 4 && VelmelinUtils.isVelmelinSleepOff(context)) {
                AiPowerSavingSetter.update(context);
                Intent intent = new Intent("com.samsung.android.sm.ACTION_BATTERY_PROTECTION_START_DIALOG");
                // NEW_TASK is required to start an activity from a non-activity context.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.setPackage(context.getPackageName());
                context.startActivity(intent);

            } else {
                final String screenId = context.getString(R.string.screenID_JalviBexTile);
                BatteryProtectionSettings.setProtection(context, screenId, newState, true);
            }
        }

        // The mode and option are read again here, not reused from before the toggle step.
        Context context = this.context;
        int jValue = BatteryProtectionSettings.getProtectionMode(context);
        int gValue = BatteryProtectionSettings.getSelectedOption(context);
        boolean jalviBexIsMax = (jValue == 1 || jValue == 2);
        if (jalviBexIsMax
                || gValue == 1) {
            AppUtils.runInBackground(context);
        }
    }

    @Override
    public Map<Uri, Object> getObservedUris() {
        Map<Uri, Object> map = new HashMap();
        // The tile refreshes when this Global setting changes. The map value is left null.
        map.put(Settings.Global.getUriFor("protect_battery"), null);
        return map;
    }
}
