/*
 * Base class for dashboard fix-item adapters. Each adapter owns one FixItemInfo held in a
 * ConfigLiveData. The constructor creates the item, and update rebinds it from fresh OptData and
 * hands it back to the holder. Subclasses decide visibility with isEnabled, fill text and icon in
 * bindDetail, and set the enabled flag in updateItem.
 */
package app.dashboard4;

import android.content.Context;

import com.samsung.android.sm.score.data.OptData;

import dashboard.model.FixItemInfo;

import v3.ConfigLiveData;

public abstract class SuspiciousItemAdapter {
    public final ConfigLiveData holder = new ConfigLiveData();

    public abstract void bindDetail(Context context, FixItemInfo info, OptData data, boolean z);

    public abstract boolean isEnabled();

    public abstract void updateItem(FixItemInfo info, OptData data);

    public SuspiciousItemAdapter(int iconId) {
        // isEnabled is called here before the subclass constructor body runs, so subclass fields
        // are still at their defaults when it decides the initial visibility.
        FixItemInfo info = new FixItemInfo();
        info.id = iconId;
        info.visible = isEnabled();
        this.holder.k(info);
    }

    public final void update(Context context, OptData data, boolean isFixed) {
        FixItemInfo info = (FixItemInfo) this.holder.d();
        // An update is skipped entirely when no item is held or no data was passed.
        if (info != null && data != null) {
            boolean zIsEnabled = isEnabled();
            info.visible = zIsEnabled;
            if (zIsEnabled) {
                bindDetail(context, info, data, isFixed);
            }
            // Runs after bindDetail and regardless of visibility, so a hidden item still gets its
            // enabled flag refreshed.
            updateItem(info, data);
            this.holder.i(info);
        }
    }
}
