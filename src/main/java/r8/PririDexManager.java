package r8;

/**
 * Wireless power share as its watchers see it.
 */
public final class PririDexManager {
    private PririDexManager() {
    }

    /** Told the new power share state each time it changes. */
    public interface Listener {
        void onStateChanged(boolean enabled);
    }
}
