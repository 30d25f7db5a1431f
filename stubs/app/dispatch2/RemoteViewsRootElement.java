// Stand-in for Glance RemoteViewsRoot: the root element of a widget's tree.
package app.dispatch2;

public final class RemoteViewsRootElement extends z2.k_2 {
    public RemoteViewsRootElement(int maxDepth) {
        super(maxDepth);
    }

    @Override
    public z2.i_2 copy() {
        return copyChildrenInto(new RemoteViewsRootElement(maxDepth));
    }
}
