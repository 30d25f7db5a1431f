/*
 * Draws a filled, anti-aliased circle whose color reflects a security status code. The circle
 * starts in a background color; setProgressBarColor maps the STATE_ constants to color resources
 * and requests a redraw, so the next onDraw uses the new paint.
 */
package com.samsung.android.sm.common.visualeffect.progress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.samsung.android.lool.R;

public class SecurityProgressBar
    extends View
{

    public static final int STATE_NONE = 0;
    public static final int STATE_SCAN_NEEDED = 2;
    public static final int STATE_SECURE = 1;
    public static final int STATE_THREAT_FOUND = 3;
    private final Context mContext;
    /**
     * Shared by onDraw and setProgressBarColor; only its color changes after initView.
     */
    private Paint statusPaint;

    public SecurityProgressBar(Context context)
    {
        super(context);
        mContext = context;
        initView();
    }

    public SecurityProgressBar(Context context, AttributeSet attributeset)
    {
        super(context, attributeset);
        mContext = context;
        initView();
    }

    private void initView()
    {
        statusPaint = new Paint();
        statusPaint.setAntiAlias(true);
        statusPaint.setColor(mContext.getColor(R.color.round_corner_progress_bar_background_color));
    }

    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
        // The radius is half the smaller side, so the circle fits centered in the view: 200x100
        // gives radius 50 at (100, 50).
        int i = Math.min(getWidth(), getHeight()) / 2;
        canvas.drawCircle(getWidth() / 2, getHeight() / 2, i, statusPaint);
    }

    /**
     * Codes 0 and 2 share one color. Any other unlisted code keeps the current color, but the view
     * still invalidates.
     */
    public void setProgressBarColor(int i)
    {
        switch(i)
        {
        default:
            break;

        case 2:
            statusPaint.setColor(mContext.getColor(R.color.security_progress_bar_state_none));
            break;

        case 0:
            statusPaint.setColor(mContext.getColor(R.color.security_progress_bar_state_none));
            break;

        case 1:
            statusPaint.setColor(mContext.getColor(R.color.round_corner_progress_bar_state_moderate_color));
            break;

        case 3:
            statusPaint.setColor(mContext.getColor(R.color.round_corner_progress_bar_state_poor_color));
            break;
        }
        invalidate();
    }
}
