// Stand-in for AndroidX Lifecycle under a name one version of the code uses; every Lifecycle is one.
package lifecycle;

import androidx.lifecycle.LifecycleObserver;

public abstract class LifecycleTracker {
    public abstract void addObserver(LifecycleObserver observer);

    public abstract void removeObserver(LifecycleObserver observer);
}
