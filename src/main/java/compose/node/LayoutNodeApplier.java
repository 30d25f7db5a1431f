/*
 * Carries out tree edits on LayoutNode objects: a() inserts a child into the node in c, remove and
 * move rearrange that node's children, c() clears it, and p() strips every child from the node in
 * b. remove, move and p edit toggle.nodes directly and then invoke toggle.callback.
 */
package compose.node;

import androidx.compose.runtime.AbstractApplier;

import collection.NodeVector;

import app.monitor.SdkVersionToggle;

import platform.OwnerView;

import util.Preconditions;

import app.glance.widget.SwitchLambda;

public final class LayoutNodeApplier
extends AbstractApplier {
    public LayoutNodeApplier(Object object) {
        super(object);
    }

    @Override
    public final void a(int n, Object object) {
        ((LayoutNode)this.c).insertAt(n, (LayoutNode)object);
    }

    @Override
    public final void h(int n, Object object) {
    }

    @Override
    public final void remove(int n, int n2) {
        LayoutNode layoutNode = (LayoutNode)this.c;
        SdkVersionToggle sdkVersionToggle = layoutNode.toggle;
        // A count of zero passes this check and removes nothing.
        if (n2 < 0) {
            Preconditions.fail("count (" + n2 + ") must be greater than 0");
        }
        // remove from the last index of the range back to the first
        for (int i = n2 + n - 1; i >= n; --i) {
            // Going backwards keeps lower indexes valid: with n=2 and n2=3 it removes index 4,
            // then 3, then 2.
            layoutNode.removeChild((LayoutNode)((NodeVector)sdkVersionToggle.nodes).content[i]);
            ((NodeVector)sdkVersionToggle.nodes).removeAt(i);
            ((SwitchLambda)sdkVersionToggle.callback).invoke();
        }
    }

    @Override
    public final void move(int n, int n2, int n3) {
        LayoutNode layoutNode = (LayoutNode)this.c;
        SdkVersionToggle sdkVersionToggle = layoutNode.toggle;
        // Equal positions mean nothing moves, so the invalidation calls are skipped too.
        if (n == n2) {
            return;
        }
        // Moving back, n=5, n2=1, n3=2 takes index 5 to 1, then index 6 to 2.
        for (int i = 0; i < n3; ++i) {
            // moving toward the end: each removal shifts the target one slot back
            int from = n > n2 ? n + i : n;
            // Moving forward, each pass removes at n and inserts at n2+n3-2: n=1, n2=5, n3=2
            // leaves the moved items at 4 and 5, in their old order.
            int to = n > n2 ? n2 + i : n2 + n3 - 2;
            NodeVector nodeVector = (NodeVector)sdkVersionToggle.nodes;
            SwitchLambda switchLambda = (SwitchLambda)sdkVersionToggle.callback;
            Object object = nodeVector.removeAt(from);
            switchLambda.invoke();
            ((NodeVector)sdkVersionToggle.nodes).add(to, object);
            switchLambda.invoke();
        }
        // These run once after all items are moved, not once per item.
        layoutNode.onZSortedChildrenInvalidated();
        layoutNode.invalidateUnfoldedVirtualChildren();
        layoutNode.invalidateMeasurements();
    }

    @Override
    public final void c() {
        ((LayoutNode)this.c).clear();
    }

    @Override
    public final void i() {
        NodeOwner nodeOwner = ((LayoutNode)this.b).owner;
        if (nodeOwner != null) {
            ((OwnerView)nodeOwner).onDetach();
        }
    }

    @Override
    public final void p() {
        LayoutNode layoutNode = (LayoutNode)this.b;
        SdkVersionToggle sdkVersionToggle = layoutNode.toggle;
        NodeVector nodeVector = (NodeVector)sdkVersionToggle.nodes;
        // Detaches every child from last to first; the vector is cleared only afterwards and the
        // callback fires once.
        for (int i = nodeVector.size - 1; -1 < i; --i) {
            layoutNode.removeChild((LayoutNode)nodeVector.content[i]);
        }
        nodeVector.clear();
        ((SwitchLambda)sdkVersionToggle.callback).invoke();
    }
}
