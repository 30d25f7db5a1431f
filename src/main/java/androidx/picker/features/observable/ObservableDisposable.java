/*
 * Detaches a BlockFunction from an ObservableProperty when disposed, removing it either as a
 * listener or as an observer according to the type code.
 */
package androidx.picker.features.observable;

import callbacks.BlockFunction;

import tasks.Disposable;

public final class ObservableDisposable implements Disposable {
    // Selects which removal dispose() performs.
    public final int type;

    public final BlockFunction listener;
    public final ObservableProperty property;

    public ObservableDisposable(ObservableProperty observableProperty, BlockFunction blockFunction, int type) {
        this.type = type;
        this.property = observableProperty;
        this.listener = blockFunction;
    }

    @Override // tasks.Disposable
    public final void dispose() {
        switch (this.type) {
            case 0:
                ObservableProperty.removeListener(this.property, this.listener);
                return;
            // Any type other than 0 removes the function as an observer rather than a listener.
            default:
                ObservableProperty.removeObserver(this.property, this.listener);
                return;
        }
    }
}
