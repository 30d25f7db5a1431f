// Stand-in for AndroidX MutableLiveData under a name one version of the code uses; post(value) posts it.
package v3;

public class ConfigLiveData<T> extends b0_2<T> {
    public ConfigLiveData() {
        super();
    }

    public ConfigLiveData(T value) {
        super(value);
    }

    public void post(T value) {
        postValue(value);
    }
}
