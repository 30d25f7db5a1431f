// Stand-in for AndroidX MutableLiveData under a name one version of the code uses (see v3.y_2 for the line of names).
package live;

public class ConfigLiveData<T> extends viewmodel.ConfigLiveData<T> {
    public ConfigLiveData() {
        super();
    }

    public ConfigLiveData(T value) {
        super(value);
    }
}
