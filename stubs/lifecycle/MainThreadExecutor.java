// Stand-in for AndroidX LifecycleRegistry under a name one version of the code uses: execute
// hands an event to the registry (handleLifecycleEvent), which moves its owner and observers on.
package lifecycle;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

public class MainThreadExecutor extends LifecycleRegistry {
    public MainThreadExecutor(LifecycleOwner owner) {
        super(owner);
    }

    public void execute(RunnableTask event) {
        handleLifecycleEvent(event.toEvent());
    }
}
