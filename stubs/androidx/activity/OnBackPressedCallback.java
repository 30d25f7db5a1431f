// Stand-in for AndroidX OnBackPressedCallback: a back handler that can be enabled, disabled and removed.
package androidx.activity;

import java.util.concurrent.CopyOnWriteArrayList;

public abstract class OnBackPressedCallback {
    private boolean enabled;
    final CopyOnWriteArrayList<Runnable> cancellables = new CopyOnWriteArrayList<>();

    public OnBackPressedCallback(boolean enabled) {
        this.enabled = enabled;
    }

    public final boolean isEnabled() {
        return enabled;
    }

    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public final void remove() {
        for (Runnable cancel : cancellables) {
            cancel.run();
        }
        cancellables.clear();
    }

    public abstract void handleOnBackPressed();
}
