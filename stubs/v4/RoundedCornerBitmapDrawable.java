// Stand-in for the support library's rounded-corner bitmap drawable (as v4.RoundedCornerBitmapDrawable): a bitmap
// drawn as a view's foreground layer (the rounded corners painted into it).
package v4;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

public class RoundedCornerBitmapDrawable extends BitmapDrawable {
    public RoundedCornerBitmapDrawable(Resources resources, Bitmap bitmap) {
        super(resources, bitmap);
    }
}
