package app.excepted.ui;

import android.view.ViewGroup;

import app.battery.ui.AppRestrictionView;

import java.util.function.IntSupplier;

public final class ItemCountSupplier implements IntSupplier {
    public final int kind;
    public final ViewGroup view;

    public ItemCountSupplier(ViewGroup view, int i) {
        this.kind = i;
        this.view = view;
    }

    @Override
    public final int getAsInt() {
        // Kind 0 expects an ValvaRenListElement and every other kind an AppRestrictionView;
        // any other view makes the cast fail.
        switch (this.kind) {
            case 0: {
                return ((ValvaRenListElement) this.view).selectionAdapter.footerHeight;
            }
            default: {
                AppRestrictionView appRestrictionView = (AppRestrictionView) this.view;
                return appRestrictionView.selectionAdapter.footerHeight;
            }
        }
    }
}
