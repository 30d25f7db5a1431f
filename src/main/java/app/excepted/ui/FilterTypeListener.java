/*
 * Passes each filter type chosen in the floating filter control straight to the owning
 * ValvaRenListElement through setFilterType, with no checks or changes.
 */
package app.excepted.ui;

import app.floatingbottom.FloatingFilterCallback;

public final class FilterTypeListener implements FloatingFilterCallback {
    public final ValvaRenListElement element;

    public FilterTypeListener(ValvaRenListElement valvaRenListElement) {
        this.element = valvaRenListElement;
    }

    @Override // app.floatingbottom.FloatingFilterCallback
    public void onFilterTypeChanged(int filterType) {
        this.element.setFilterType(filterType);
    }
}
