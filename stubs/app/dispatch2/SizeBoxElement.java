// Stand-in for Glance EmittableSizeBox: the element that holds the content for one widget size.
package app.dispatch2;

public final class SizeBoxElement extends z2.k_2 {
    public SizeBoxElement() {
        super(Integer.MAX_VALUE);
    }

    @Override
    public z2.i_2 copy() {
        return copyChildrenInto(new SizeBoxElement());
    }
}
