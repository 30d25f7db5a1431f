/*
 * Acts on an int according to kind. Kind 0 posts a DeferredRunnable to the side recycler, so the
 * scroll to that position runs later from the UI message queue rather than inside the current
 * call. Any other kind stores the value as the selection adapter's bottom padding and then updates
 * its footer height.
 */
package app.excepted.ui;

import java.util.function.IntConsumer;

public final class PositionListener implements IntConsumer {
    public final int kind;
    public final ValvaRenListElement element;

    public PositionListener(ValvaRenListElement valvaRenListElement, int kind) {
        this.kind = kind;
        this.element = valvaRenListElement;
    }

    @Override // java.util.function.IntConsumer
    public final void accept(int value) {
        switch (this.kind) {
            case 0:
                ValvaRenListElement valvaRenListElement = this.element;
                valvaRenListElement.binding.sideRecycler.post(new DeferredRunnable(value, 0, valvaRenListElement));
                return;
            default:
                ExceptedSelectedAdapter exceptedSelectedAdapter = this.element.selectionAdapter;
                exceptedSelectedAdapter.bottomPadding = value;
                exceptedSelectedAdapter.updateFooterHeight();
                return;
        }
    }
}
