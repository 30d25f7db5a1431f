// Stand-in for AndroidX MutableLiveData under a name one version of the code uses for query results.
package v3;

public class HistoryResult<T> extends viewmodel.MergedData<T> {
    public HistoryResult() {
        super();
    }

    public HistoryResult(T value) {
        super(value);
    }
}
