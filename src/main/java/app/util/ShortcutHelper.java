/*
 * Builds one launcher shortcut for each entry in titles and publishes them through
 * ShortcutManager. Each shortcut is either added and enabled, or disabled, depending on feature
 * properties, SIM state and package presence. Nothing is published while the app icon is disabled.
 * The action string of each entry is also its shortcut id, so the enabled and disabled id lists
 * refer to action strings.
 */
package app.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.drawable.Icon;
import android.util.Log;

import app.compat.DcFeatureConfig;
import app.sim.SimStateChecker;
import com.samsung.android.lool.R;
import com.samsung.android.sm.core.data.PkgUid;
import com.samsung.android.util.SemLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

public final class ShortcutHelper {
    private static final String TAG = "DC.ShortcutHelper";
    /**
     * String resource ids, used both as the switch keys that pick action and icon and as the short
     * labels. Their order is the order in which shortcuts are built.
     */
    public final ArrayList titles = new ArrayList(Arrays.asList(new Integer[]{Integer.valueOf(R.string.title_battery), Integer.valueOf(R.string.title_storage), Integer.valueOf(R.string.title_ram), Integer.valueOf(R.string.title_security), Integer.valueOf(R.string.title_datausage)}));

    /**
     * Logs the refresh and delegates to updateShortcuts; no separate state is kept.
     */
    public final void refreshShortcuts(Context context) {
        SemLog.d(TAG, "refresh shortcut");
        updateShortcuts(context);
    }

    public final void updateShortcuts(Context context) {
        // When the icon is disabled, existing shortcuts are left untouched: none are added,
        // enabled or disabled.
        if (!PkgUtils.isAppIconEnabled(context)) {
            Log.w(TAG, "App icon disabled, so return addDynamicShortcuts");
            return;
        }
        ShortcutManager shortcutManager = context.getSystemService(ShortcutManager.class);
        ArrayList shortcuts = new ArrayList();
        ArrayList enabledIds = new ArrayList();
        ArrayList disabledIds = new ArrayList();
        Iterator it = this.titles.iterator();
        while (it.hasNext()) {
            int intValue = ((Integer) it.next()).intValue();
            Intent intent = new Intent();
            int iconRes = 0;
            // Starts as disabled (1) and is cleared to 0 below unless this is the storage entry
            // and "dc.secure.phone" is enabled.
            int storageDisabled = 1;
            String action = "";
            switch (intValue) {
                case R.string.title_battery:
                    action = "com.samsung.android.sm.ACTION_BATTERY";
                    iconRes = R.drawable.ic_quickoption_battery;
                    break;
                case R.string.title_datausage:
                    action = "com.samsung.android.uds.SHOW_UDS_ACTIVITY";
                    iconRes = R.drawable.shortcut_quick_option_icon_uds;
                    break;
                case R.string.title_ram:
                    action = "com.samsung.android.sm.ACTION_RAM";
                    iconRes = R.drawable.ic_quickoption_memory;
                    break;
                case R.string.title_security:
                    // The security action name comes from SmUtils at build time, so it can differ
                    // from the hard-coded actions of the other entries.
                    action = SmUtils.getSecurityActionName();
                    iconRes = R.drawable.ic_quickoption_security;
                    break;
                case R.string.title_storage:
                    action = "com.samsung.android.sm.ACTION_STORAGE";
                    // Only the storage shortcut carries the from_shortcut extra.
                    intent.putExtra("from_shortcut", true);
                    iconRes = R.drawable.ic_quickoption_storage;
                    break;
                // Reached only for an id outside the five handled here. The entry is still built,
                // with an empty action and icon resource 0.
                default:
                    SemLog.e(TAG, "getShortcut Wrong case!!");
                    break;
            }
            intent.setAction(action);
            // The action doubles as the shortcut id.
            ShortcutInfo.Builder builder = new ShortcutInfo.Builder(context, action);
            builder.setIcon(Icon.createWithResource(context, iconRes));
            builder.setShortLabel(context.getString(intValue));
            builder.setIntent(intent);
            ShortcutInfo shortcutInfo = builder.build();
            boolean securityDisabled = intValue == R.string.title_security && DcFeatureConfig.isPropertyEnabled("security.antimalware.disable");
            // The data-usage shortcut is disabled if any one of three conditions holds: the
            // "ind.uds" property is off, the SIM is not ready, or com.samsung.android.uds is not
            // installed.
            boolean dataUsageDisabled = intValue == R.string.title_datausage && (!DcFeatureConfig.isPropertyEnabled("ind.uds") || !SimStateChecker.isSimReady() || !SmUtils.isPackageInstalled(context, new PkgUid("com.samsung.android.uds")));
            if (intValue != R.string.title_storage || !DcFeatureConfig.isPropertyEnabled("dc.secure.phone")) {
                storageDisabled = 0;
            }
            // A disabled entry only gets its id passed to disableShortcuts; it is not included in
            // the list passed to addDynamicShortcuts.
            if (securityDisabled || dataUsageDisabled || storageDisabled != 0) {
                Log.d(TAG, "disableShortcuts : " + shortcutInfo.getId());
                disabledIds.add(shortcutInfo.getId());
            } else {
                Log.d(TAG, "setShortcuts : " + shortcutInfo.getId());
                shortcuts.add(shortcutInfo);
                enabledIds.add(shortcutInfo.getId());
            }
        }
        // The three calls run in this order inside one try, so an exception in addDynamicShortcuts
        // also skips the enable and disable calls. A null manager skips all three.
        if (shortcutManager != null) {
            try {
                shortcutManager.addDynamicShortcuts(shortcuts);
                shortcutManager.enableShortcuts(enabledIds);
                shortcutManager.disableShortcuts(disabledIds);
            } catch (IllegalArgumentException | IllegalStateException e) {
                SemLog.w(TAG, "err", e);
            }
        }
    }
}
