// Stand-in for Glance TextStyle (short name g_2): color, weight, family, text direction and size (in sp) of a text.
package s3;

import android.util.TypedValue;

public final class g_2 {
    /** The color provider. */
    public final t3.a_2 a;
    public final b_2 b;
    /** The font family. */
    public final ap.u_2 c;
    /** The text direction value, or 0. */
    public final int d;
    /** The font size, or null. */
    public final Number e;
    /** The unit of the font size. */
    public final int f = TypedValue.COMPLEX_UNIT_SP;

    public g_2(t3.a_2 color, Number fontSize, b_2 fontWeight, ap.u_2 fontFamily) {
        this(color, fontSize, fontWeight, fontFamily, 0);
    }

    public g_2(t3.a_2 color, Number fontSize, b_2 fontWeight, ap.u_2 fontFamily, int textDirection) {
        a = color;
        e = fontSize;
        b = fontWeight;
        c = fontFamily;
        d = textDirection;
    }
}
