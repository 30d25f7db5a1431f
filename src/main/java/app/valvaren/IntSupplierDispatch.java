package app.valvaren;

import android.view.ViewGroup;

import app.battery.ui.AppRestrictionView;

import java.util.function.IntSupplier;

/**
 * group must be an ValvaRenListElement for kind 0 and an AppRestrictionView for any other
 * kind. Otherwise the cast throws.
 */
public final class IntSupplierDispatch implements IntSupplier {
    public final int kind;
    public final ViewGroup group;

    public IntSupplierDispatch(ViewGroup group, int kind) {
        this.kind = kind;
        this.group = group;
    }

    @Override
    public final int getAsInt() {
        int kind = this.kind;
        ViewGroup group = this.group;
        switch (kind) {
            case 0:
                return ((ValvaRenListElement) group).selectedAdapter.footerHeight;
            default:
                return ((AppRestrictionView) group).selectionAdapter.footerHeight;
        }
    }
}
