// Stand-in for Glance WidthModifier (short name u_2): sets an element's width. Also a SizeModifier.
package l3;

public final class u_2 implements z2.m_2, app.glance.widget.SizeModifier {
    public final t3.Dimension a;

    public u_2(t3.Dimension width) {
        a = width;
    }

    @Override
    public String toString() {
        return "WidthModifier(width=" + a + ")";
    }

    public t3.Dimension getDimension() {
        return a;
    }
}
