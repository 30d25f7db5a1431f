// Stand-in for AndroidX LiveData under a name one version of the code uses (see v3.y_2 for the line of names).
package lifecycle;

public abstract class ConfigState<T> extends v3.ConfigState<T> {
    public ConfigState() {
        super();
    }

    public ConfigState(T value) {
        super(value);
    }
}
