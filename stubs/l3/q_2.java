// Stand-in for Glance PaddingModifier (short name q_2): space inside an element's edges, in dp.
package l3;

public final class q_2 implements z2.m_2 {
    public final float left;
    public final float top;
    public final float right;
    public final float bottom;

    public q_2(float left, float top, float right, float bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    @Override
    public String toString() {
        return "PaddingModifier(" + left + ", " + top + ", " + right + ", " + bottom + ")";
    }

    /** Padding given as dp values. */
    public q_2(layout.DpValue left, layout.DpValue top, layout.DpValue right, layout.DpValue bottom) {
        this(left.value, top.value, right.value, bottom.value);
    }
}
