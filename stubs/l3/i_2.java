// Stand-in for Glance ColumnScope (short name i_2): the receiver of a column's content.
package l3;

public interface i_2 {
    /** defaultWeight() (called applyScope): the element takes the height left in the column. */
    default z2.n_2 applyScope(z2.n_2 modifier) {
        return modifier.d(new o_2(t3.c_2.a));
    }

    /** defaultWeight() under the name expand. */
    default z2.n_2 expand(z2.n_2 modifier) {
        return applyScope(modifier);
    }
}
