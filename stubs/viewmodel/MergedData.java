// Stand-in for AndroidX MediatorLiveData under a name one version of the code uses (see v3.y_2 for the line of names).
package viewmodel;

public class MergedData<T> extends viewmodel.ConfigHelper<T> {
    public MergedData() {
        super();
    }

    public MergedData(T value) {
        super(value);
    }
}
