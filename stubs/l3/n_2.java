// Stand-in for Glance EmittableSpacer (short name n_2): an empty element that takes up space.
package l3;

public final class n_2 extends z2.i_2 {
    @Override
    public z2.i_2 copy() {
        n_2 copy = new n_2();
        copy.a = a;
        return copy;
    }
}
