// Stand-in for kotlinx-coroutines' Dispatchers object as the picker's click handler reads it (as
// async.DescriptionCondition): scheduler is the default dispatcher.
package async;

import dispatch.Scheduler;
import kotlinx.coroutines.Dispatchers;

public final class DescriptionCondition {
    public static final Scheduler scheduler = new Scheduler(Dispatchers.getDefault());

    private DescriptionCondition() {
    }
}
