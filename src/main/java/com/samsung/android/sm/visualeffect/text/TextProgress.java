/*
 * Acts as a Drawable that draws nothing: draw, setAlpha and setColorFilter do nothing and
 * getOpacity returns 0. It serves only as a target whose setters pass adjusted hour and minute
 * values to the registered callback. The listener must be set before either setter runs, since
 * both call it directly.
 */
package com.samsung.android.sm.visualeffect.text;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.drawable.Drawable;

/**
 * Holds hour and minute progress and reports each change to a callback.
 */
public class TextProgress extends Drawable {

    public static final String TAG = "TextProgress";

    public static final String HOUR_PROPERTY = "hour";
    public static final String MINUTE_PROPERTY = "minutes";
    private boolean mIsDayExist = false;

    public TextProgressCallback mTextProgressCallback;
    protected int progressH;
    protected int progressM;

    /**
     * Negative hours become 0; once an hour of 24 or more arrives, mIsDayExist stays true and
     * later setMinutes calls are ignored.
     */
    public void setHour(int hour) {
        if (hour < 0 ) {
            hour = 0;
        }
        if (hour >= 24) {
            mIsDayExist = true;
        }

        progressH = hour;
        mTextProgressCallback.updateTextTimeAnim(progressH, progressM);
    }

    public void setMinutes(int min) {
        // Values outside 0 to 60 become 0, so 75 is reported as 0 while 60 is kept.
        if (min < 0 || min > 60) {
            min = 0;
        }
        if (!mIsDayExist) {
            progressM = min;
            mTextProgressCallback.updateTextTimeAnim(progressH, progressM);
        }
    }

    public void setTextTimeAnimListener(TextProgressCallback textTimeProgressCallback) {
        mTextProgressCallback = textTimeProgressCallback;
    }

    @Override
    public void draw(Canvas canvas) {
        return;
    }

    @Override
    public void setAlpha(int alpha) {
        return;
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        return;
    }

    @Override
    public int getOpacity() {
        return 0;
    }
}
