package app.common;

import androidx.lifecycle.MutableLiveData;

/**
 * A value its observers follow, as the lists hold their counts: get reads it and set changes it
 * (on the main thread), telling the observers.
 */
public class ConfigHelper<T> extends MutableLiveData<T> {
    public ConfigHelper(T value) {
        super(value);
    }

    public ConfigHelper() {
        super();
    }

    public T get() {
        return getValue();
    }

    public void set(T value) {
        setValue(value);
    }
}
