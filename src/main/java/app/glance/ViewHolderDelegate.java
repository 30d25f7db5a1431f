package app.glance;

import com.google.android.material.button.d_2;
import com.samsung.android.sm.battery.entity.AppUsageEntity;

import android.graphics.Bitmap;
import android.text.SpannableString;
import android.util.TypedValue;
import android.widget.RemoteViews;

import com.samsung.android.lool.R;

import java.util.Comparator;

/**
 * Holds the comparator picked by kind. Kind 12 orders app usages by usage rate, highest first. As a classic
 * widget's view updater it sets the widget's RemoteViews.
 */
public final class ViewHolderDelegate {
    public final Object comparator;
    public final Object target;

    public ViewHolderDelegate(int kind) {
        this.comparator = kind == 12
                ? new d_2(Comparator.comparingDouble((AppUsageEntity entity) -> entity.rate).reversed())
                : null;
        this.target = null;
    }

    /** Wraps {@code target} (a preview modifier that answers clicks, see CommonUtils.ComposeCardContent). */
    public ViewHolderDelegate(Object target) {
        this.comparator = null;
        this.target = target;
    }
    // The classic widgets' RemoteViews setters; the RemoteViews is the updater's target.

    public void setViewEnabledById(int id, Object views, boolean enabled) {
        ((RemoteViews) views).setBoolean(id, "setEnabled", enabled);
    }

    public void setImageAlphaById(int id, int alpha, Object views) {
        ((RemoteViews) views).setInt(id, "setImageAlpha", alpha);
    }

    public void setImageColorFilterById(int id, int color, Object views) {
        ((RemoteViews) views).setInt(id, "setColorFilter", color);
    }

    public void setImageBitmapById(Object views, int id, Bitmap bitmap) {
        ((RemoteViews) views).setImageViewBitmap(id, bitmap);
    }

    /** The refresh icon's drawable. */
    public void setRefreshIconResource(int drawableRes, Object views) {
        ((RemoteViews) views).setImageViewResource(R.id.widget_4x1_refresh_icon, drawableRes);
    }

    public void setSpannableText(Object views, int id, SpannableString text) {
        ((RemoteViews) views).setTextViewText(id, text);
    }

    public void setTextColorById(int id, int color, Object views) {
        ((RemoteViews) views).setTextColor(id, color);
    }

    /** A margin of the 1x1 widget's icon in pixels; {@code type} is the RemoteViews margin type. */
    public void setIconMarginById(float px, int type, Object views) {
        ((RemoteViews) views).setViewLayoutMargin(R.id.widget_1x1_clean_icon_layout, type, px, TypedValue.COMPLEX_UNIT_PX);
    }

    public void setViewVisibilityById(int id, int visibility, Object views) {
        ((RemoteViews) views).setViewVisibility(id, visibility);
    }
}
