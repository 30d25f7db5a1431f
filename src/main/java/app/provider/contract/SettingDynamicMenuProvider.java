package app.provider.contract;

import android.net.Uri;

/**
 * The address of the provider that updates the settings app's dynamic menu entries; its call
 * methods (such as updateAutoRestartMenuData) are invoked on this uri.
 */
public final class SettingDynamicMenuProvider {
    public static final String AUTHORITY = "com.samsung.android.sm.dynamicmenu";
    public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY);

    private SettingDynamicMenuProvider() {
    }
}
