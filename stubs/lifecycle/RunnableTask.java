// Stand-in for AndroidX Lifecycle.Event under a name one version of the code uses.
package lifecycle;

import androidx.lifecycle.Lifecycle;

public enum RunnableTask {
    ON_CREATE, ON_START, ON_RESUME, ON_PAUSE, ON_STOP, ON_DESTROY, ON_ANY;

    public Lifecycle.Event toEvent() {
        return Lifecycle.Event.valueOf(name());
    }
}
