package battery.tile;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.provider.Settings;
import android.widget.RemoteViews;

import battery.BatteryProtectionSettings;

import app.quicktile.TileBridge;

import com.samsung.android.lool.R;
import com.samsung.android.util.SemLog;

import java.util.HashMap;
import java.util.Map;

/**
 * Quick panel tile bound to the protect-battery flag. Unlike the battery protection tile, it has
 * no request throttle and no dialog path.
 */
public final class ProtectBatteryTileBridge implements TileBridge {
    public final Context context;

    public ProtectBatteryTileBridge(Context context) {
        this.context = context;
    }

    @Override
    public int getTitleResId() {
        return R.string.protect_battery;
    }

    @Override
    public int getIconResId() {
        return R.drawable.ic_quick_panel_icon_protect_battery;
    }

    @Override
    public int getDescriptionResId() {
        return R.string.protect_battery;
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
    public Intent getLaunchIntent() {
        Intent launchIntent = new Intent();
        launchIntent.setPackage(context.getPackageName());
        // This action differs from the battery protection tile's, so the two tiles open different
        // screens.
        launchIntent.setAction("com.samsung.android.sm.ACTION_BATTERY");
        launchIntent.putExtra("from_quick_panel", true);

        return launchIntent;
    }

    @Override
    public boolean isDetailAvailable() {
        return true;
    }

    @Override
    public RemoteViews getDetailViews() {
        final Context context = this.context;
        final RemoteViews contentView = new RemoteViews(context.getPackageName(), R.layout.protect_battery_tile_view);

        contentView.setTextColor(R.id.tv_desc, Settings.System.getIntForUser(
                context.getContentResolver(), "qs_detail_content_secondary_text_color",
                Color.BLACK, ActivityManager.getCurrentUser()));

        contentView.setTextViewText(R.id.tv_desc, context.getString(R.string.protect_battery_description));
        return contentView;
    }

    @Override
    public void startListening() {
        SemLog.d("DC.ProtectBatteryTileBridge", "onStartListening");
    }

    @Override
    public void stopListening() {
        SemLog.d("DC.ProtectBatteryTileBridge", "onStopListening");
    }

    @Override
    public boolean isTurnedOn() {
        return BatteryProtectionSettings.isProtectBatteryEnabled(context);
    }

    @Override
    public void toggleState() {
        final Context context = this.context;
        // Every tap writes the inverse of the current flag. Repeated taps are not filtered.
        final boolean newState = !BatteryProtectionSettings.isProtectBatteryEnabled(context);

        SemLog.d("DC.ProtectBatteryTileBridge", "Toggle State: " + newState);
        final String screenId = context.getString(R.string.screenID_ProtectBatteryTile);
        BatteryProtectionSettings.setProtection(context, screenId, newState, true);
    }

    @Override
    public Map<Uri, Object> getObservedUris() {
        Map<Uri, Object> map = new HashMap();
        // This tile watches the same Global setting as the battery protection tile, so a change
        // refreshes both.
        map.put(Settings.Global.getUriFor("protect_battery"), null);
        return map;
    }
}
