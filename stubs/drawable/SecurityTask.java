// Stand-in for AndroidX AnimatedVectorDrawableCompat as named drawable.SecurityTask: a drawable that keeps the
// animation callbacks registered on it and takes the tint it is given.
package drawable;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;

public class SecurityTask extends Drawable {
    /** The animation callbacks registered on this drawable. */
    public final ArrayList<Object> animationCallbacks = new ArrayList<>();

    @Override
    public void draw(Canvas canvas) {
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
