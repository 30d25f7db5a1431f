// Stand-in for AndroidX MutableLiveData under a name one version of the code uses; update(value) sets it
// (posted when called off the main thread).
package v3;

public class ConfigHelper<T> extends live.ConfigLiveData<T> {
    public ConfigHelper() {
        super();
    }

    public ConfigHelper(T value) {
        super(value);
    }

    public void update(T value) {
        i(value);
    }
}
