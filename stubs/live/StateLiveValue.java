// Stand-in for AndroidX MutableLiveData under a name one version of the code uses (see v3.y_2 for the line of names).
package live;

public class StateLiveValue<T> extends live.LiveValue<T> {
    public StateLiveValue() {
        super();
    }

    public StateLiveValue(T value) {
        super(value);
    }
}
