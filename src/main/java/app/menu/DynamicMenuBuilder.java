/*
 * Collects menu item settings in public fields, and toMenuData copies them into a new
 * DynamicMenuData. A null or empty key makes toMenuData throw g0_2 before any data object is
 * built, so no menu data is ever produced without a key.
 */
package app.menu;

import android.text.TextUtils;

import androidx.fragment.app.g0_2;

import com.samsung.android.settings.external.DynamicMenuData;

public final class DynamicMenuBuilder {
    public int order;
    public int type;
    public String key;
    public String title;
    public String summary;
    public boolean visible;
    public boolean enabled;
    public boolean checkable;
    public boolean pinned;

    public final DynamicMenuData toMenuData() {
        if (TextUtils.isEmpty(this.key)) {
            throw new g0_2("Key cannot be empty");
        }

        var data = new DynamicMenuData();
        data.a = this.key;
        data.b = this.title;
        data.c = this.order;
        data.d = this.summary;
        data.t = this.type;
        data.u = this.visible;
        data.v = this.enabled;
        data.w = this.checkable;
        data.x = this.pinned;
        return data;
    }
}
