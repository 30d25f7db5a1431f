// Stand-in for AndroidX LiveData under a name one version of the code uses (see y_2 for the line of names).
package v3;

public abstract class ConfigState<T> extends y_2<T> {
    public ConfigState() {
        super();
    }

    public ConfigState(T value) {
        super(value);
    }
}
