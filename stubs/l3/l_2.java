// Stand-in for Glance EmittableColumn (short name l_2): a column element; d is the vertical and e the horizontal
// alignment value of its children.
package l3;

public final class l_2 extends z2.k_2 {
    public int d;
    public int e;
    /** The selection group of the children: 1 when they form a radio group, else 0. */
    public int groupType;

    public l_2() {
        super(Integer.MAX_VALUE);
    }

    @Override
    public z2.i_2 copy() {
        l_2 copy = copyChildrenInto(new l_2());
        copy.d = d;
        copy.e = e;
        copy.groupType = groupType;
        return copy;
    }

    public int getHorizontalAlignment() {
        return e;
    }

    /** The modifier (name as called). */
    public z2.n_2 getC() {
        return a;
    }
}
