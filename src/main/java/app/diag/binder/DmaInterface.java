package app.diag.binder;

import android.os.IInterface;

/**
 * Binder interface of the diagnostics agent; DmaServiceProxy is its client side.
 */
public interface DmaInterface extends IInterface {
}
