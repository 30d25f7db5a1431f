// Stand-in for AndroidX MutableLiveData under a name one version of the code uses (see v3.y_2 for the line of names).
package viewmodel;

public class ConfigHelper<T> extends v3.ConfigHelper<T> {
    public ConfigHelper() {
        super();
    }

    public ConfigHelper(T value) {
        super(value);
    }
}
