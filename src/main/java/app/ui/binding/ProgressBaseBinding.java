/*
 * Keeps a scroll view and a StatusPresenter as final fields. The constructor takes the component
 * as a plain Object and forwards it, with 0 and the root, to the base.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ScrollView;

import dashboard.status.StatusPresenter;

public abstract class ProgressBaseBinding extends k2.g_2  {

    public final ScrollView scrollView;
    public final StatusPresenter progressIndicator;

    public ProgressBaseBinding(Object component, View root, ScrollView scrollView, StatusPresenter progressIndicator) {
        super(0, root, component);
        this.scrollView = scrollView;
        this.progressIndicator = progressIndicator;
    }
}
