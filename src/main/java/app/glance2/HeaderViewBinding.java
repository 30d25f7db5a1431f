package app.glance2;

import android.view.View;

/** The binding of a list's header view: it holds the header's root view. */
public final class HeaderViewBinding {
    public final View rootView;

    private HeaderViewBinding(View rootView) {
        this.rootView = rootView;
    }

    public View getRoot() {
        return rootView;
    }

    public static HeaderViewBinding bind(View root) {
        return new HeaderViewBinding(root);
    }
}
