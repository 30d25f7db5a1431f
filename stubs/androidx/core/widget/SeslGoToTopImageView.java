// Stand-in for the SESL go-to-top button image.
package androidx.core.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SeslGoToTopImageView extends ImageView {
    public interface WindowLocationProvider {
        void provideWindowOffset(int[] outLocation);
    }

    public SeslGoToTopImageView(Context context) {
        super(context);
    }

    public SeslGoToTopImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
