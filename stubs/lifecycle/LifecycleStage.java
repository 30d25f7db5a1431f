// Stand-in for AndroidX Lifecycle.State under a name one version of the code uses.
package lifecycle;

import androidx.lifecycle.Lifecycle;

public enum LifecycleStage {
    DESTROYED, INITIALIZED, CREATED, STARTED, RESUMED;

    public Lifecycle.State toState() {
        return Lifecycle.State.valueOf(name());
    }
}
