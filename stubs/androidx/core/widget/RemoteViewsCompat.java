// Stand-in for AndroidX RemoteViewsCompat: RemoteViews setters for view properties (API 31+ calls).
package androidx.core.widget;

import android.content.res.ColorStateList;
import android.widget.RemoteViews;

public final class RemoteViewsCompat {
    private RemoteViewsCompat() {
    }

    public static void setLinearLayoutGravity(RemoteViews rv, int viewId, int gravity) {
        rv.setInt(viewId, "setGravity", gravity);
    }

    public static void setTextViewMaxLines(RemoteViews rv, int viewId, int maxLines) {
        rv.setInt(viewId, "setMaxLines", maxLines);
    }

    public static void setTextViewTextColorResource(RemoteViews rv, int viewId, int resId) {
        rv.setColorStateList(viewId, "setTextColor", resId);
    }

    public static void setTextViewTextColor(RemoteViews rv, int viewId, int notNight, int night) {
        rv.setColorInt(viewId, "setTextColor", notNight, night);
    }

    public static void setImageViewColorFilter(RemoteViews rv, int viewId, int color) {
        rv.setInt(viewId, "setColorFilter", color);
    }

    public static void setImageViewColorFilter(RemoteViews rv, int viewId, int notNight, int night) {
        rv.setColorInt(viewId, "setColorFilter", notNight, night);
    }

    public static void setImageViewColorFilterResource(RemoteViews rv, int viewId, int resId) {
        rv.setColor(viewId, "setColorFilter", resId);
    }

    public static void setImageViewImageAlpha(RemoteViews rv, int viewId, int alpha) {
        rv.setInt(viewId, "setImageAlpha", alpha);
    }

    public static void setImageViewAdjustViewBounds(RemoteViews rv, int viewId, boolean adjust) {
        rv.setBoolean(viewId, "setAdjustViewBounds", adjust);
    }

    public static void setProgressBarIndeterminateTintList(RemoteViews rv, int viewId, ColorStateList tint) {
        rv.setColorStateList(viewId, "setIndeterminateTintList", tint);
    }

    public static void setProgressBarIndeterminateTintList(RemoteViews rv, int viewId, int resId) {
        rv.setColorStateList(viewId, "setIndeterminateTintList", resId);
    }

    public static void setProgressBarIndeterminateTintList(RemoteViews rv, int viewId, ColorStateList notNight,
            ColorStateList night) {
        rv.setColorStateList(viewId, "setIndeterminateTintList", notNight, night);
    }
}
