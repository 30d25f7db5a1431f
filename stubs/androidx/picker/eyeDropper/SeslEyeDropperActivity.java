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

import androidx.picker.features.composable.widget.b_2;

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
        b.setOnTouchListener(new b_2(3, this));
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
