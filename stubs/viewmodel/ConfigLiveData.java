// Stand-in for AndroidX MutableLiveData under a name one version of the code uses (see v3.y_2 for the line of names).
package viewmodel;

public class ConfigLiveData<T> extends lifecycle.ConfigLiveData<T> {
    public ConfigLiveData() {
        super();
    }

    public ConfigLiveData(T value) {
        super(value);
    }
}
