/*
 * Shows an icon for a protection state: one issue icon tinted differently for scan-needed and
 * threat-found, an untinted check for secure, and a hidden view for none. setView sets the
 * drawable and the visibility together from the same state value.
 */
package com.samsung.android.sm.common.visualeffect.progress;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.content.res.AppCompatResources;

import com.samsung.android.lool.R;

public class SecurityStatusView extends ImageView {

    public static final int STATE_NONE = 0;
    public static final int STATE_SECURE = 1;
    public static final int STATE_SCAN_NEEDED = 2;
    public static final int STATE_THREAT_FOUND = 3;

    private final Context mContext;

    public SecurityStatusView(Context context) {
        super(context);
        mContext = context;
    }

    public SecurityStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    public SecurityStatusView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
    }

    /**
     * Mutates before tinting so the tint stays on this drawable instead of on state shared with
     * other users of the same resource; if the drawable can't be loaded, the image is cleared.
     */
    private void setTintedDrawable(int resId, int colorResId) {
        final Drawable drawable = AppCompatResources.getDrawable(mContext, resId);
        if (drawable != null) {
            drawable.mutate().setTint(mContext.getColor(colorResId));
        }
        setImageDrawable(drawable);
    }

    public void setView(int state) {
        switch (state) {
            case STATE_SCAN_NEEDED:
                setTintedDrawable(R.drawable.app_protection_ic_issue, R.color.dashboard_app_protection_scan_needed_color);
                break;
            case STATE_THREAT_FOUND:
                setTintedDrawable(R.drawable.app_protection_ic_issue, R.color.dashboard_app_protection_threat_found_color);
                break;
            case STATE_SECURE:
                // The check icon keeps its own colours; no tint is applied.
                setImageDrawable(AppCompatResources.getDrawable(mContext, R.drawable.app_protection_ic_check));
                break;
            default:
                break;
        }

        // Only STATE_NONE hides the view; for it and for any value outside the four constants the
        // current drawable is left as it was.
        setVisibility(state == STATE_NONE ? View.GONE : View.VISIBLE);
    }
}
