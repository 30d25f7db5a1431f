package app.excepted.ui;

import lifecycle.ValueObserver;

/**
 * Passes a changed selection count to the owner only in one mode. Kind 0 acts outside search or
 * add mode and every other kind acts inside it, so two callbacks of kinds 0 and 1 split the
 * updates between the modes.
 */
public final class ValueCallback implements ValueObserver {
    public final int kind;
    public final ValvaRenListElement owner;

    public ValueCallback(ValvaRenListElement owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onValueChanged(Object value) {
        switch (this.kind) {
            case 0: {
                ValvaRenListElement element = this.owner;
                // A value that is not an Integer throws ClassCastException.
                Integer count = (Integer) value;
                if (!element.isSearchOrAddMode()) {
                    element.updateSelectedCount(count);
                }
                break;
            }
            default: {
                ValvaRenListElement element = this.owner;
                Integer count = (Integer) value;
                if (element.isSearchOrAddMode()) {
                    element.updateSelectedCount(count);
                }
            }
        }
    }
}
