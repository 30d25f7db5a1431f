// Stand-in for AndroidX MutableLiveData under a name one version of the code uses.
package v3;

public class LiveValue<T> extends live.HistoryResult<T> {
    public LiveValue() {
        super();
    }

    public LiveValue(T value) {
        super(value);
    }
}
