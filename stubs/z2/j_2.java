// Stand-in for Glance EmittableImage (short name j_2): an image element.
package z2;

public final class j_2 extends i_2 {
    /** The image provider. */
    public Object b;
    /** The color filter, if any. */
    public Object c;
    /** The alpha, if set. */
    public Float d;
    /** The content scale: 0 crop, 1 fit, 2 fill bounds. */
    public int e = 1;

    @Override
    public i_2 copy() {
        j_2 copy = new j_2();
        copy.a = a;
        copy.b = b;
        copy.c = c;
        copy.d = d;
        copy.e = e;
        return copy;
    }

    public int getContentScale() {
        return e;
    }

    public Object getColorFilter() {
        return c;
    }

    public Float getAlpha() {
        return d;
    }

    /** The image provider (name as called where the element is a ripple). */
    public Object getValue() {
        return b;
    }

    public void setValue(Object provider) {
        b = provider;
    }

    /** The modifier (name as called where the element is a ripple). */
    public n_2 getStyle() {
        return a;
    }

    public void setStyle(n_2 modifier) {
        a = modifier;
    }
}
