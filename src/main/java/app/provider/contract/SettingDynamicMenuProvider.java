package app.provider.contract;

import android.net.Uri;

/**
 * The dynamic menu provider that the system settings read this app's menu entries from (the
 * provider class com.samsung.android.sm.external.externalsetting.SettingDynamicMenuProvider).
 */
public final class SettingDynamicMenuProvider {
    public static final Uri CONTENT_URI = Uri.parse("content://com.samsung.android.sm.dynamicmenu");

    private SettingDynamicMenuProvider() {
    }
}
