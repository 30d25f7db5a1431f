// Stand-in for Glance RowScope (short name s_2): the receiver of a row's content.
package l3;

public interface s_2 {
    /** defaultWeight() (called applyScope): the element takes the width left in the row. */
    default z2.n_2 applyScope(z2.n_2 modifier) {
        return modifier.d(new u_2(t3.c_2.a));
    }

    /** defaultWeight() under the name expand. */
    default z2.n_2 expand(z2.n_2 modifier) {
        return applyScope(modifier);
    }
}
