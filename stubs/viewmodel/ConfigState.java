// Stand-in for AndroidX LiveData under a name one version of the code uses (see v3.y_2 for the line of names).
package viewmodel;

public abstract class ConfigState<T> extends lifecycle.ConfigState<T> {
    public ConfigState() {
        super();
    }

    public ConfigState(T value) {
        super(value);
    }
}
