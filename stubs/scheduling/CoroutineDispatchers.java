// Stand-in for kotlinx-coroutines' default dispatcher object (as scheduling.CoroutineDispatchers.INSTANCE): the
// context that background coroutines run in.
package scheduling;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.Dispatchers;

public final class CoroutineDispatchers {
    public static final CoroutineContext INSTANCE = Dispatchers.getDefault();

    private CoroutineDispatchers() {
    }
}
