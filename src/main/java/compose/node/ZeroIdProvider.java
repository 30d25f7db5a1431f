/*
 * IdProvider whose id() returns zero on every call.
 */
package compose.node;

import platform.IdProvider;

public final class ZeroIdProvider
implements IdProvider {
    @Override
    public final long id() {
        return 0L;
    }
}
