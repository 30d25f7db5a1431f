/*
 * Runnable that runs a scroll-and-highlight of one RecyclerView position when it is executed. kind
 * picks the target: 0 calls PowerModeSettingsFragment2.scrollAndHighlight, and any other value
 * calls PowerModeDetailSettingsFragment.highlightSearchResult.
 */
package app.powermode4;

import androidx.fragment.app.p0_2;
import androidx.recyclerview.widget.RecyclerView;

import app.powermode5.PowerModeDetailSettingsFragment;

public final class DeferredScrollTask implements Runnable {
    public final int kind;
    public final RecyclerView recyclerView;
    public final int position;
    public final p0_2 fragment;

    /**
     * Argument order matters: position comes second and kind comes last.
     */
    public DeferredScrollTask(RecyclerView recyclerView, int i, p0_2 fragment, int i2) {
        this.kind = i2;
        this.recyclerView = recyclerView;
        this.position = i;
        this.fragment = fragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                PowerModeSettingsFragment2.scrollAndHighlight(this.recyclerView, this.position, this.fragment);
                return;
            default:
                // Here fragment is cast to FragmentActivity, so for any kind other than 0 the
                // object passed in must be one, or a ClassCastException is thrown.
                PowerModeDetailSettingsFragment.highlightSearchResult(this.recyclerView, this.position, (androidx.fragment.app.FragmentActivity) this.fragment);
                return;
        }
    }
}
