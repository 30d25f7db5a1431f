// Stand-in for Glance AndroidResourceImageProvider (short name a_2): an image from a drawable resource.
package z2;

public final class a_2 {
    /** The drawable resource id. */
    public final int a;

    public a_2(int resId) {
        a = resId;
    }

    @Override
    public String toString() {
        return "AndroidResourceImageProvider(resId=" + a + ")";
    }
}
