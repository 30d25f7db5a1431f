package com.samsung.android.settings.external;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import parcel.ParcelCreatorFactory;

public class DynamicMenuData implements Parcelable {
    public static final Parcelable.Creator<DynamicMenuData> CREATOR = new ParcelCreatorFactory(23);
    public String key;
    public boolean isDefault;
    public boolean isEnabled;
    public boolean isLocked;
    public boolean isVisible;
    public String summary;
    public int summaryResId;
    public String title;
    public int titleResId;

    // The entry as the menu builders write it under the library's short names: key (a), title
    // (b), position or title text id (c), summary (d), type or summary text id (t) and four
    // switches (u, v, w, x: visible, enabled, checkable, pinned in the builder's order).
    public String a;
    public String b;
    public int c;
    public String d;
    public int t;
    public boolean u;
    public boolean v;
    public boolean w;
    public boolean x;

    /**
     * Title and summary are replaced only when the lookup succeeds and returns non-empty text.
     * Otherwise the existing strings stay. An unset id of 0 fails the lookup, and the failure is
     * ignored.
     */
    public final void resolveResourceStrings(Context context) {
        String resolvedTitle = null;
        try {
            resolvedTitle = context.getResources().getString(this.titleResId);
        } catch (Exception ignored) {
        }
        if (!TextUtils.isEmpty(resolvedTitle)) {
            this.title = resolvedTitle;
        }
        String resolvedSummary = null;
        try {
            resolvedSummary = context.getResources().getString(this.summaryResId);
        } catch (Exception ignored) {
        }
        if (!TextUtils.isEmpty(resolvedSummary)) {
            this.summary = resolvedSummary;
        }
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The field order is the wire format and must match the reader. Resource ids are not
        // written, so strings must be resolved before parceling.
        parcel.writeString(this.key);
        parcel.writeString(this.title);
        parcel.writeString(this.summary);
        // Booleans are written as ints, 1 for true and 0 for false.
        parcel.writeInt(this.isEnabled ? 1 : 0);
        parcel.writeInt(this.isVisible ? 1 : 0);
        parcel.writeInt(this.isDefault ? 1 : 0);
        parcel.writeInt(this.isLocked ? 1 : 0);
    }
}
