// Stand-in for Glance HeightModifier (short name o_2): sets an element's height. Also a SizeModifier.
package l3;

public final class o_2 implements z2.m_2, app.glance.widget.SizeModifier {
    public final t3.Dimension a;

    public o_2(t3.Dimension height) {
        a = height;
    }

    @Override
    public String toString() {
        return "HeightModifier(height=" + a + ")";
    }

    public t3.Dimension getDimension() {
        return a;
    }
}
