/*
 * WeakReference subclass holding any object without keeping it reachable.
 */
package compose.node;

import java.lang.ref.WeakReference;

public final class WeakNodeRef
extends WeakReference<Object> {
    public WeakNodeRef(Object object) {
        super(object);
    }
}
