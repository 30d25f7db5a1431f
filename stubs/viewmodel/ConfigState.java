// Stand-in for AndroidX LiveData under a name one version of the code uses (see v3.y_2 for the line of names).
package viewmodel;

public abstract class ConfigState<T> extends lifecycle.ConfigState<T> {
    public ConfigState() {
        super();
    }

    public ConfigState(T value) {
        super(value);
    }

    /** setValue under the name this version's event callers use: observers get the event now (main thread). */
    public final void sendEvent(T event) {
        setValue(event);
    }

    /** postValue under the name this version's event callers use: observers get the event on the main thread. */
    public final void postEvent(T event) {
        postValue(event);
    }
}
