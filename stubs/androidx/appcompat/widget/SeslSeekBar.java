// Stand-in for the SESL seek bar: the platform SeekBar with listeners typed on this class, hover callbacks and a
// display mode.
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SeekBar;

public class SeslSeekBar extends SeekBar {
    private OnSeekBarHoverListener hoverListener;
    private int mode;

    public SeslSeekBar(Context context) {
        super(context);
    }

    public SeslSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SeslSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public interface OnSeekBarChangeListener {
        void onProgressChanged(SeslSeekBar seekBar, int progress, boolean fromUser);

        void onStartTrackingTouch(SeslSeekBar seekBar);

        void onStopTrackingTouch(SeslSeekBar seekBar);
    }

    public interface OnSeekBarHoverListener {
        void onHoverChanged(SeslSeekBar seekBar, int hoverLevel, boolean fromUser);

        void onStartTrackingHover(SeslSeekBar seekBar, int hoverLevel);

        void onStopTrackingHover(SeslSeekBar seekBar);
    }

    public void setOnSeekBarChangeListener(final OnSeekBarChangeListener listener) {
        if (listener == null) {
            super.setOnSeekBarChangeListener(null);
            return;
        }
        super.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                listener.onProgressChanged(SeslSeekBar.this, progress, fromUser);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                listener.onStartTrackingTouch(SeslSeekBar.this);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                listener.onStopTrackingTouch(SeslSeekBar.this);
            }
        });
    }

    public void setOnSeekBarHoverListener(OnSeekBarHoverListener listener) {
        hoverListener = listener;
    }

    public void setMode(int mode) {
        this.mode = mode;
        invalidate();
    }

    @Override
    public boolean onHoverEvent(MotionEvent event) {
        if (hoverListener != null && getWidth() > 0) {
            int available = Math.max(1, getWidth() - getPaddingLeft() - getPaddingRight());
            int level = Math.round((event.getX() - getPaddingLeft()) * getMax() / (float) available);
            level = Math.max(getMin(), Math.min(getMax(), level));
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_HOVER_ENTER:
                    hoverListener.onStartTrackingHover(this, level);
                    break;
                case MotionEvent.ACTION_HOVER_MOVE:
                    hoverListener.onHoverChanged(this, level, true);
                    break;
                case MotionEvent.ACTION_HOVER_EXIT:
                    hoverListener.onStopTrackingHover(this);
                    break;
                default:
                    break;
            }
        }
        return super.onHoverEvent(event);
    }
}
