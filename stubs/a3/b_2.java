// Stand-in for Glance ActionModifier (short name b_2): the action run when the element is clicked; index tells the
// items of a list apart.
package a3;

public final class b_2 implements z2.m_2 {
    public final a_2 a;
    public final int b;

    public b_2(a_2 action) {
        this(action, 0);
    }

    public b_2(a_2 action, int index) {
        a = action;
        b = index;
    }

    @Override
    public String toString() {
        return "ActionModifier(action=" + a + ")";
    }
}
