package app.ui.binding;

import android.view.View;

/**
 * The memory main page's views that its helpers reach: the page root and the included "RAM
 * extra" section (resident apps, excluded apps and the extra memory row).
 */
public final class MemoryMainBinding {
    public final View root;
    public final ResidentAppsBaseBinding ramExtraBinding;

    public MemoryMainBinding(View root, ResidentAppsBaseBinding ramExtraBinding) {
        this.root = root;
        this.ramExtraBinding = ramExtraBinding;
    }
}
