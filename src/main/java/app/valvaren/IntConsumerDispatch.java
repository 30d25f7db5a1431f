/*
 * Routes an int to a ValvaRenListElement. Kind 0 posts an IndexedRunnable of kind 3 carrying that
 * int to the owner's recycler view. Any other kind stores the int as the selected adapter's
 * baseFooterHeight and recomputes the footer.
 */
package app.valvaren;

import java.util.function.IntConsumer;

import app.common.IndexedRunnable;

public final class IntConsumerDispatch implements IntConsumer {
    public final int kind;
    public final ValvaRenListElement owner;

    public IntConsumerDispatch(ValvaRenListElement owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void accept(int i) {
        switch (kind) {
            case 0: {
                ValvaRenListElement owner = this.owner;
                owner.binding.recyclerView.post(new IndexedRunnable(i, 3, owner));
                return;
            }
            default: {
                ExceptedSelectedAdapter adapter = this.owner.selectedAdapter;
                adapter.baseFooterHeight = i;
                adapter.updateFooterHeight();
                return;
            }
        }
    }
}
