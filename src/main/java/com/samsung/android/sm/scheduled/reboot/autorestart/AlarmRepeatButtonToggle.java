/*
 * Day toggle for the auto-restart repeat setting that draws a stroked circle behind its label,
 * sized by bgCircleAnimationRatio. setChecked snaps the ratio to 0 or 1 and also swaps the text
 * style and the spoken state. setBgCircleAnimationRatio lets callers set sizes in between. onDraw
 * paints the circle before the text so the label stays on top.
 */
package com.samsung.android.sm.scheduled.reboot.autorestart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.samsung.android.lool.R;

/**
 * Repeat-day toggle button that draws a selection circle behind its text when checked.
 */
public class AlarmRepeatButtonToggle extends ToggleButton {
    public final Paint paint;
    /**
     * Scale factor for the circle radius: 0 gives a zero-radius circle and 1 gives the full
     * circleRadius.
     */
    public float bgCircleAnimationRatio = 0.f;
    /**
     * Field initializers run after the super constructor, so getContext() is already usable here.
     */
    public final int circleRadius = getContext().getResources().
            getDimensionPixelSize(R.dimen.auto_restart_repeat_btn_select_circle_radius);

    public AlarmRepeatButtonToggle(Context context, AttributeSet attrs) {
        super(context, attrs);
        int bgStroke = getContext().getResources().
                getDimensionPixelSize(R.dimen.auto_restart_repeat_btn_select_circle_stroke);

        paint = new Paint();
        paint.setColor(getContext().getColor(R.color.auto_restart_repeat_toggle_btn_text_color_select_theme));
        paint.setAntiAlias(true);
        paint.setStrokeWidth(bgStroke);
        paint.setStyle(Paint.Style.STROKE);
    }

    @Override
    public final void onDraw(final Canvas canvas) {
        int w = getMeasuredWidth();
        int h = getMeasuredHeight();
        // The circle is centred in the measured size. For example, at 100x80 pixels with ratio 0.5
        // it sits at (50, 40) with radius circleRadius/2.
        canvas.drawCircle(w == 0 ? w : w / 2.0f, h == 0 ? h : h / 2.0f,
                circleRadius * bgCircleAnimationRatio, paint);
        super.onDraw(canvas);
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(AccessibilityNodeInfo info) {
        super.onInitializeAccessibilityNodeInfo(info);
        // Reporting the class as CheckBox lets accessibility services present the button as a
        // checkable box.
        info.setClassName(CheckBox.class.getName());
    }

    public void setBgCircleAnimationRatio(float ratio) {
        // This does not invalidate the view, so the new radius shows only on the next draw.
        this.bgCircleAnimationRatio = ratio;
    }

    @Override
    public void setChecked(boolean checked) {
        String description = checked ?
                getContext().getString(R.string.selected_description) :
                getResources().getString(R.string.not_selected_description);
        this.setStateDescription(description);
        // The ratio jumps straight to its end value; any gradual change in size has to come
        // through setBgCircleAnimationRatio.
        bgCircleAnimationRatio = checked ? 1.f : 0.f;
        if (checked) {
            this.setTextAppearance(R.style.SMWinset_Font_Medium);
        } else {
            this.setTextAppearance(R.style.SMWinset_Font_Regular);
        }
        this.setAutoSizeTextTypeWithDefaults(TextView.AUTO_SIZE_TEXT_TYPE_UNIFORM);
        // Autosize is set after the text appearance changes: uniform from 8sp to 15sp in 1sp
        // steps.
        this.setAutoSizeTextTypeUniformWithConfiguration(8, 15, 1, TypedValue.COMPLEX_UNIT_SP);
        super.setChecked(checked);
    }
}
