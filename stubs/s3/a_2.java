// Stand-in for Glance EmittableText (short name a_2): a text element. Its own {@code a} is the text; the modifier
// is the element's modifier, also readable as {@code d}.
package s3;

public final class a_2 extends z2.i_2 {
    public String a = "";
    public g_2 b;
    public int c = Integer.MAX_VALUE;

    public z2.n_2 getD() {
        return ((z2.i_2) this).a;
    }

    @Override
    public z2.i_2 copy() {
        a_2 copy = new a_2();
        ((z2.i_2) copy).a = ((z2.i_2) this).a;
        copy.a = a;
        copy.b = b;
        copy.c = c;
        return copy;
    }
}
