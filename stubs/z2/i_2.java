// Stand-in for Glance Emittable (short name i_2): a node of the widget's element tree, with its modifier.
package z2;

public abstract class i_2 {
    /** The modifier. */
    public n_2 a = l_2.a;

    /** The modifier. */
    public n_2 b() {
        return a;
    }

    public void c(n_2 modifier) {
        a = modifier;
    }

    /** A copy of this element (and its children). */
    public abstract i_2 copy();

    /** The modifier (name as called). */
    public n_2 modifier() {
        return a;
    }

    /** The modifier (property form). */
    public n_2 getModifier() {
        return a;
    }

    public void setModifier(n_2 modifier) {
        a = modifier;
    }
}
