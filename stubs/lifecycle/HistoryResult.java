// Stand-in for AndroidX MutableLiveData under a name one version of the code uses (see v3.y_2).
package lifecycle;

public class HistoryResult<T> extends v3.HistoryResult<T> {
    public HistoryResult() {
        super();
    }

    public HistoryResult(T value) {
        super(value);
    }
}
