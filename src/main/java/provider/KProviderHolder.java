package provider;

import app.widget2.KProvider;

/**
 * Holder that exposes a KProvider instance.
 */
public interface KProviderHolder {

    /**
     * Returns the provider instance associated with this holder.
     */
    KProvider getProvider();
}
