// Stand-in for Material's TextAppearanceFontCallback (as typeface.TypefaceListener): told when a font has loaded.
package typeface;

import android.graphics.Typeface;

public interface TypefaceListener {
    void onTypefaceChanged(Typeface typeface);
}
