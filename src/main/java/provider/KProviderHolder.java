package provider;

import app.widget2.KProvider;

/**
 * Holder that exposes a KProvider instance.
 */
public interface KProviderHolder {

    /** The options of a settings screen whose activity names none: preview, usage and color, no shape. */
    KProvider defaultProvider = new KProvider(true, true, false, true);

    /**
     * Returns the provider instance associated with this holder.
     */
    KProvider getProvider();
}
