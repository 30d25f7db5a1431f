package app.glance;

import com.google.android.material.button.d_2;
import com.samsung.android.sm.battery.entity.AppUsageEntity;

import android.graphics.Bitmap;
import android.text.SpannableString;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.samsung.android.lool.R;

import java.util.Comparator;

/**
 * Holds the comparator picked by kind. Kind 12 orders app usages by usage rate, highest first. As a classic
 * widget's view updater it sets the widget's RemoteViews.
 */
public final class ViewHolderDelegate {
    public final Object comparator;
    public final Object target;
    /** Kind 25: the widget preview's size in pixels (a width, b height), also the target. */
    public final Object size;

    public ViewHolderDelegate(int kind) {
        this.comparator = kind == 12
                ? new d_2(Comparator.comparingDouble((AppUsageEntity entity) -> entity.rate).reversed())
                : null;
        this.target = kind == 25 ? new androidx.recyclerview.widget.w0_2() : null;
        this.size = this.target;
    }

    /** Wraps {@code target} (a preview modifier that answers clicks, see CommonUtils.ComposeCardContent). */
    public ViewHolderDelegate(Object target) {
        this.comparator = null;
        this.target = target;
        this.size = null;
    }
    // The classic widgets' setters. The target is the widget's RemoteViews, or the view applied
    // from them where the settings screen shows a preview.

    public void setViewEnabledById(int id, Object views, boolean enabled) {
        if (views instanceof View) {
            ((View) views).findViewById(id).setEnabled(enabled);
        } else {
            ((RemoteViews) views).setBoolean(id, "setEnabled", enabled);
        }
    }

    public void setImageAlphaById(int id, int alpha, Object views) {
        if (views instanceof View) {
            ((ImageView) ((View) views).findViewById(id)).setImageAlpha(alpha);
        } else {
            ((RemoteViews) views).setInt(id, "setImageAlpha", alpha);
        }
    }

    public void setImageColorFilterById(int id, int color, Object views) {
        if (views instanceof View) {
            ((ImageView) ((View) views).findViewById(id)).setColorFilter(color);
        } else {
            ((RemoteViews) views).setInt(id, "setColorFilter", color);
        }
    }

    public void setImageBitmapById(Object views, int id, Bitmap bitmap) {
        if (views instanceof View) {
            ((ImageView) ((View) views).findViewById(id)).setImageBitmap(bitmap);
        } else {
            ((RemoteViews) views).setImageViewBitmap(id, bitmap);
        }
    }

    /** The refresh icon's drawable. */
    public void setRefreshIconResource(int drawableRes, Object views) {
        if (views instanceof View) {
            ((ImageView) ((View) views).findViewById(R.id.widget_4x1_refresh_icon)).setImageResource(drawableRes);
        } else {
            ((RemoteViews) views).setImageViewResource(R.id.widget_4x1_refresh_icon, drawableRes);
        }
    }

    public void setSpannableText(Object views, int id, SpannableString text) {
        if (views instanceof View) {
            ((TextView) ((View) views).findViewById(id)).setText(text);
        } else {
            ((RemoteViews) views).setTextViewText(id, text);
        }
    }

    public void setTextColorById(int id, int color, Object views) {
        if (views instanceof View) {
            ((TextView) ((View) views).findViewById(id)).setTextColor(color);
        } else {
            ((RemoteViews) views).setTextColor(id, color);
        }
    }

    /** A margin of the 1x1 widget's icon in pixels; {@code type} is the RemoteViews margin type. */
    public void setIconMarginById(float px, int type, Object views) {
        if (views instanceof View) {
            View icon = ((View) views).findViewById(R.id.widget_1x1_clean_icon_layout);
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) icon.getLayoutParams();
            int margin = Math.round(px);
            switch (type) {
                case RemoteViews.MARGIN_LEFT: lp.leftMargin = margin; break;
                case RemoteViews.MARGIN_TOP: lp.topMargin = margin; break;
                case RemoteViews.MARGIN_RIGHT: lp.rightMargin = margin; break;
                case RemoteViews.MARGIN_BOTTOM: lp.bottomMargin = margin; break;
                case RemoteViews.MARGIN_START: lp.setMarginStart(margin); break;
                case RemoteViews.MARGIN_END: lp.setMarginEnd(margin); break;
                default: break;
            }
            icon.setLayoutParams(lp);
        } else {
            ((RemoteViews) views).setViewLayoutMargin(R.id.widget_1x1_clean_icon_layout, type, px, TypedValue.COMPLEX_UNIT_PX);
        }
    }

    public void setTextSizeById(int id, float dp, Object views) {
        if (views instanceof View) {
            ((TextView) ((View) views).findViewById(id)).setTextSize(TypedValue.COMPLEX_UNIT_DIP, dp);
        } else {
            ((RemoteViews) views).setTextViewTextSize(id, TypedValue.COMPLEX_UNIT_DIP, dp);
        }
    }

    public void setMaxLinesById(int id, int maxLines, Object views) {
        if (views instanceof View) {
            ((TextView) ((View) views).findViewById(id)).setMaxLines(maxLines);
        } else {
            ((RemoteViews) views).setInt(id, "setMaxLines", maxLines);
        }
    }

    /** The 1x1 widget's icon area, square, in pixels. */
    public void setIconSizeById(int px, Object views) {
        if (views instanceof View) {
            View icon = ((View) views).findViewById(R.id.widget_1x1_clean_icon_layout);
            icon.getLayoutParams().width = px;
            icon.getLayoutParams().height = px;
            icon.setLayoutParams(icon.getLayoutParams());
        } else {
            ((RemoteViews) views).setViewLayoutWidth(R.id.widget_1x1_clean_icon_layout, px, TypedValue.COMPLEX_UNIT_PX);
            ((RemoteViews) views).setViewLayoutHeight(R.id.widget_1x1_clean_icon_layout, px, TypedValue.COMPLEX_UNIT_PX);
        }
    }

    public void setViewVisibilityById(int id, int visibility, Object views) {
        if (views instanceof View) {
            ((View) views).findViewById(id).setVisibility(visibility);
        } else {
            ((RemoteViews) views).setViewVisibility(id, visibility);
        }
    }
}
