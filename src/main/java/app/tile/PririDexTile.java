/*
 * Quick-panel tile for a wireless transmit mode. State queries read the pririDexController field,
 * where null means transmit is off, and availability also consults statusProvider's block message.
 * refresh flips transmit and, when turning it off, opens a status dialog on display 0. The
 * settings intent and the detail view point the panel at this app's own screens. Both fields are
 * used as they stand, so statusProvider must be set before getDisabledMessage or isAvailable reads
 * it.
 */
package app.tile;

import android.app.ActivityManager;
import android.app.ActivityOptions;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.hardware.display.DisplayManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Display;
import android.widget.RemoteViews;

import app.compat.DcFeatureConfig;
import app.powermode.WelnetixPowerController;
import app.quicktile.TileController;

import com.samsung.android.lool.R;
import com.samsung.android.util.SemLog;

import dalrerio.PririDexTxPreconditionManager;
import dalrerio.WirelessTxStatus;

import java.util.HashMap;
import java.util.Map;

public final class PririDexTile implements TileController {
    public final Context context;
    public WelnetixPowerController pririDexController;
    public PririDexTxPreconditionManager statusProvider;

    public PririDexTile(Context context) {
        this.context = context;
    }

    @Override
    public final String getDisabledMessage() {
        // A null or empty message means nothing blocks the tile, and isAvailable relies on that.
        return statusProvider.getBlockMessage();
    }

    @Override
    public final boolean isAvailable() {
        WelnetixPowerController controller;
        // The tile is available while transmitting even if a block message exists; otherwise only
        // when the message is null or empty, and only in that case is statusProvider read.
        return ((controller = pririDexController) != null && controller.isTxEnabled()) || TextUtils.isEmpty(statusProvider.getBlockMessage());
    }

    @Override
    public final Intent getSettingsIntent() {
        Intent intent = new Intent();
        intent.setPackage(context.getPackageName());
        intent.setAction("com.samsung.android.sm.ACTION_POWER_SHARE_START_DETAIL_ACTIVITY");
        intent.putExtra("from_quick_panel", true);
        return intent;
    }

    @Override
    public final boolean hasToggleButton() {
        return true;
    }

    @Override
    public final void stopListening() {
    }

    @Override
    public final Map getUriObservers() {
        // A fresh empty map on each call, so the tile watches no settings URIs.
        return new HashMap();
    }

    @Override
    public final void refresh() {
        WelnetixPowerController controller = pririDexController;
        // This is the state before toggling, and it decides both the new value and whether the
        // dialog opens.
        boolean txMode = controller != null && controller.isTxEnabled();
        SemLog.d("PririDexTileService", "getDialogIntent Tx mode:" + txMode);

        // The switch goes through a new controller for this context, not through the
        // pririDexController field.
        new WelnetixPowerController(this.context).setTxEnabled(!txMode);

        // Only a switch from on to off opens the dialog; turning transmit on shows nothing.
        if (txMode) {
            Intent intent = new Intent("com.samsung.android.sm.ACTION_POWER_SHARE_START_DIALOG");
            WelnetixPowerController current = pririDexController;
            // Re-reads the field after the flip. Only transmit now on selects TX_ENABLED; a null
            // controller reads as off.
            boolean txOn = current != null && current.isTxEnabled();
            intent.putExtra("event", txOn ? WirelessTxStatus.TX_ENABLED : WirelessTxStatus.TX_DISABLED);

            // NEW_TASK lets the activity start from a context that is not an activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setPackage(context.getPackageName());
            Context context = this.context;
            // Show the dialog on the default display
            DisplayManager displayManager = (DisplayManager) context.getSystemService("display");
            Display display = displayManager.getDisplay(0);
            ActivityOptions activityOptions = ActivityOptions.makeBasic();
            activityOptions.setLaunchDisplayId(display.getDisplayId());
            context.startActivity(intent, activityOptions.toBundle());
        }
    }

    @Override
    public final boolean isTurnedOn() {
        WelnetixPowerController controller = pririDexController;
        return controller != null && controller.isTxEnabled();
    }

    @Override
    public final int getLabelRes() {
        return R.string.power_share_quick_panel_title;
    }

    @Override
    public final int getIconRes() {
        return R.drawable.ic_quick_panel_icon_power_share;
    }

    @Override
    public final void onTileStart() {
    }

    @Override
    public final RemoteViews getDetailView() {
        Context ctx = context;
        RemoteViews views = new RemoteViews(ctx.getPackageName(), R.layout.power_share_tile_view);
        // Uses tablet wording when the screen.res.tablet property is enabled and phone wording
        // otherwise.
        int descRes = DcFeatureConfig.isPropertyEnabled("screen.res.tablet") ? R.string.power_share_quick_panel_desc_tablet : R.string.power_share_quick_panel_desc_phone;
        views.setTextViewText(R.id.tv_desc, ctx.getResources().getText(descRes));
        ContentResolver resolver = ctx.getContentResolver();
        // The color comes from the current user's system setting and falls back to black when that
        // setting is unset.
        int color = Settings.System.getIntForUser(resolver, "qs_detail_content_secondary_text_color", Color.BLACK, ActivityManager.getCurrentUser());
        views.setTextColor(R.id.tv_desc, color);
        return views;
    }

    @Override
    public final int getDetailTitleRes() {
        return R.string.power_share_title;
    }
}
