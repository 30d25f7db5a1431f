// Stand-in for AndroidX MutableLiveData under a name one version of the code uses (see v3.y_2 for the line of names).
package viewmodel;

public class HistoryResult<T> extends lifecycle.HistoryResult<T> {
    public HistoryResult() {
        super();
    }

    public HistoryResult(T value) {
        super(value);
    }
}
