/*
 * Passes each int value change on to the list element as its filter type.
 */
package app.valvaren;

import app.common.ui.IntValueListener;

public final class FilterTypeListenerAdapter implements IntValueListener {
    
    public final ValvaRenListElement filterView;

    public FilterTypeListenerAdapter(ValvaRenListElement view) {
        this.filterView = view;
    }

    @Override
    public void onValueChanged2(int i) {
        this.filterView.setFilterType(i);
    }
}
