/*
 * Mutable holder for one settings menu entry; toMenuData checks the key and copies all nine fields
 * onto a new DynamicMenuData.
 */
package app.menu;

import android.text.TextUtils;

import androidx.fragment.app.h0_2;

import com.samsung.android.settings.external.DynamicMenuData;

public final class DynamicMenuItem {
    public boolean checkable;
    public boolean checked;
    public boolean enabled;
    public String key;
    public int position;
    public String summary;
    public String title;
    public int type;
    public boolean visible;

    public DynamicMenuData toMenuData() {
        // A null or empty key throws h0_2 before any DynamicMenuData is created, so a keyless item
        // never produces menu data.
        if (TextUtils.isEmpty(this.key)) {
            throw new h0_2("Key cannot be empty");
        }
        DynamicMenuData dynamicMenuData = new DynamicMenuData();
        dynamicMenuData.a = this.key;
        dynamicMenuData.b = this.title;
        dynamicMenuData.c = this.position;
        dynamicMenuData.d = this.summary;
        dynamicMenuData.t = this.type;
        dynamicMenuData.u = this.enabled;
        dynamicMenuData.v = this.visible;
        dynamicMenuData.w = this.checkable;
        dynamicMenuData.x = this.checked;
        return dynamicMenuData;
    }
}
