// Stand-in for Glance EmittableRow (short name m_2): a row element; d is the horizontal and e the vertical
// alignment value of its children.
package l3;

public final class m_2 extends z2.k_2 {
    public int d;
    public int e;
    /** The selection group of the children: 1 when they form a radio group, else 0. */
    public int groupType;

    public m_2() {
        super(Integer.MAX_VALUE);
    }

    @Override
    public z2.i_2 copy() {
        m_2 copy = copyChildrenInto(new m_2());
        copy.d = d;
        copy.e = e;
        copy.groupType = groupType;
        return copy;
    }

    public int getVerticalAlignment() {
        return e;
    }

    /** The modifier (name as called). */
    public z2.n_2 getC() {
        return a;
    }
}
