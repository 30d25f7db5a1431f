// Stand-in for the SESL eye dropper: a screen showing a picture; the user drags over it, a
// magnifier follows, and the color under the finger is the activity result ("color" extra).
package androidx.picker.eyeDropper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Insets;
import android.graphics.RectF;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;


public class SeslEyeDropperActivity extends Activity {
    public static int x;
    /** The picture colors are taken from. */
    public Bitmap a;
    /** The picture view. */
    public ImageView b;
    /** Area a touch may use; empty means the whole view. */
    public final RectF c = new RectF();
    /** The magnifier. */
    public View t;
    /** The color picked. */
    public int u;
    /** The root view. */
    public FrameLayout v;
    /** Caption bar insets. */
    public Insets w = Insets.NONE;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        v = new FrameLayout(this);
        b = new ImageView(this);
        b.setScaleType(ImageView.ScaleType.MATRIX);
        v.addView(b, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        t = new SeslMagnifyingView(this, null);
        int size = (int) (96 * getResources().getDisplayMetrics().density);
        v.addView(t, new FrameLayout.LayoutParams(size, size));
        t.setVisibility(View.INVISIBLE);
        setContentView(v);
        b.setOnTouchListener((view, event) -> {
            if (a == null) {
                return true;
            }
            int px = (int) Math.max(0, Math.min(event.getX(), a.getWidth() - 1));
            int py = (int) Math.max(0, Math.min(event.getY(), a.getHeight() - 1));
            if (!c.isEmpty()) {
                px = (int) Math.max(c.left, Math.min(px, c.right - 1));
                py = (int) Math.max(c.top, Math.min(py, c.bottom - 1));
            }
            u = a.getPixel(px, py);
            int action = event.getActionMasked();
            if (action == android.view.MotionEvent.ACTION_UP || action == android.view.MotionEvent.ACTION_CANCEL) {
                j(px, py, u);
                finishAfterTransition();
            } else {
                j(px, py, u);
            }
            return true;
        });
    }

    /** Shows a picture to pick from. */
    public void setBitmap(Bitmap bitmap) {
        a = bitmap;
        b.setImageBitmap(bitmap);
    }

    /** Moves the magnifier to a point and keeps its color as the result. */
    public void j(int px, int py, int color) {
        t.setVisibility(View.VISIBLE);
        t.setX(px - t.getWidth() / 2f);
        t.setY(py - t.getHeight() / 2f);
        t.invalidate();
        setResult(RESULT_OK, new Intent().putExtra("color", color));
    }
}
