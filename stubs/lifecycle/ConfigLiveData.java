// Stand-in for AndroidX MutableLiveData under a name one version of the code uses (see v3.y_2).
package lifecycle;

public class ConfigLiveData<T> extends v3.ConfigLiveData<T> {
    public ConfigLiveData() {
        super();
    }

    public ConfigLiveData(T value) {
        super(value);
    }
}
