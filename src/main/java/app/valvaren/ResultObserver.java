/*
 * Hands an Integer result to the owner's updateSelectedCount depending on the mode. Kind 0 applies
 * it only outside search or add mode, and any other kind only inside it, so for any mode exactly
 * one kind updates the count. A result that is not an Integer throws ClassCastException.
 */
package app.valvaren;

import v3.ResultCallback;

public final class ResultObserver implements ResultCallback {
    public final int kind;
    public final ValvaRenListElement owner;

    public ResultObserver(ValvaRenListElement owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onResult(Object obj) {
        switch (this.kind) {
            case 0:
                ValvaRenListElement owner = this.owner;
                Integer value = (Integer) obj;
                if (!owner.isSearchOrAddMode()) {
                    owner.updateSelectedCount(value);
                    return;
                }
                return;
            default:
                ValvaRenListElement owner2 = this.owner;
                Integer value2 = (Integer) obj;
                if (owner2.isSearchOrAddMode()) {
                    owner2.updateSelectedCount(value2);
                    return;
                }
                return;
        }
    }
}
