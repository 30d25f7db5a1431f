// Stand-in for Glance EmittableRow (short name m_2): a row element; d is the horizontal and e the vertical
// alignment value of its children.
package l3;

public final class m_2 extends z2.k_2 {
    public int d;
    public int e;

    public m_2() {
        super(Integer.MAX_VALUE);
    }

    @Override
    public z2.i_2 copy() {
        m_2 copy = copyChildrenInto(new m_2());
        copy.d = d;
        copy.e = e;
        return copy;
    }
}
