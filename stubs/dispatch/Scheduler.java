// Stand-in for kotlinx-coroutines' default scheduler type (as dispatch.Scheduler): a dispatcher that runs
// its blocks on the dispatcher it wraps.
package dispatch;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineDispatcher;

public class Scheduler extends CoroutineDispatcher {
    private final CoroutineDispatcher target;

    public Scheduler(CoroutineDispatcher target) {
        this.target = target;
    }

    @Override
    public boolean isDispatchNeeded(CoroutineContext context) {
        return target.isDispatchNeeded(context);
    }

    @Override
    public void dispatch(CoroutineContext context, Runnable block) {
        target.dispatch(context, block);
    }
}
