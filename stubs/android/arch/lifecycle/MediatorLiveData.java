// Stand-in for the older Architecture Components MediatorLiveData: follows other LiveData sources while active.
package android.arch.lifecycle;

import java.util.LinkedHashMap;
import java.util.Map;

public class MediatorLiveData<T> extends MutableLiveData<T> {
    private final Map<androidx.lifecycle.LiveData<?>, androidx.lifecycle.Observer<?>> sources = new LinkedHashMap<>();

    public <S> void addSource(androidx.lifecycle.LiveData<S> source, androidx.lifecycle.Observer<? super S> onChanged) {
        if (sources.containsKey(source)) {
            return;
        }
        androidx.lifecycle.Observer<S> relay = onChanged::onChanged;
        sources.put(source, relay);
        if (hasActiveObservers()) {
            source.observeForever(relay);
        }
    }

    @SuppressWarnings("unchecked")
    public <S> void removeSource(androidx.lifecycle.LiveData<S> source) {
        androidx.lifecycle.Observer<S> relay = (androidx.lifecycle.Observer<S>) sources.remove(source);
        if (relay != null) {
            source.removeObserver(relay);
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    @Override
    protected void onActive() {
        for (Map.Entry<androidx.lifecycle.LiveData<?>, androidx.lifecycle.Observer<?>> e : sources.entrySet()) {
            ((androidx.lifecycle.LiveData) e.getKey()).observeForever((androidx.lifecycle.Observer) e.getValue());
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    @Override
    protected void onInactive() {
        for (Map.Entry<androidx.lifecycle.LiveData<?>, androidx.lifecycle.Observer<?>> e : sources.entrySet()) {
            ((androidx.lifecycle.LiveData) e.getKey()).removeObserver((androidx.lifecycle.Observer) e.getValue());
        }
    }
}
