// Stand-in for a view's initial padding record (short name): start (a), end (b) and bottom (c).
package androidx.fragment.app;

public final class h2_2 {
    public final int a;
    public final int b;
    public final int c;

    public h2_2(int start, int end, int bottom) {
        this.a = start;
        this.b = end;
        this.c = bottom;
    }
}
