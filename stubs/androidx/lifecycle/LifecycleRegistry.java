// Stand-in for AndroidX LifecycleRegistry: moves an owner through its states and tells observers.
package androidx.lifecycle;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class LifecycleRegistry extends Lifecycle {
    private final LifecycleOwner owner;
    private State state = State.INITIALIZED;
    private final Map<LifecycleObserver, State> observers = new LinkedHashMap<>();

    public LifecycleRegistry(LifecycleOwner owner) {
        this.owner = owner;
    }

    @Override
    public void addObserver(LifecycleObserver observer) {
        if (observers.containsKey(observer)) {
            return;
        }
        observers.put(observer, state == State.DESTROYED ? State.DESTROYED : State.INITIALIZED);
        sync(observer);
    }

    @Override
    public void removeObserver(LifecycleObserver observer) {
        observers.remove(observer);
    }

    @Override
    public State getCurrentState() {
        return state;
    }

    public void setCurrentState(State next) {
        moveTo(next);
    }

    public void handleLifecycleEvent(Event event) {
        moveTo(event.getTargetState());
    }

    private void moveTo(State next) {
        if (state == next) {
            return;
        }
        if (state == State.INITIALIZED && next == State.DESTROYED) {
            state = next;
            observers.clear();
            return;
        }
        state = next;
        for (LifecycleObserver observer : new ArrayList<>(observers.keySet())) {
            sync(observer);
        }
        if (state == State.DESTROYED) {
            observers.clear();
        }
    }

    private void sync(LifecycleObserver observer) {
        while (observers.containsKey(observer)) {
            State at = observers.get(observer);
            Event event;
            if (at.compareTo(state) < 0) {
                event = Event.upTo(State.values()[at.ordinal() + 1]);
            } else if (at.compareTo(state) > 0) {
                event = Event.downFrom(at);
            } else {
                return;
            }
            if (event == null) {
                return;
            }
            observers.put(observer, event.getTargetState());
            dispatch(observer, event);
        }
    }

    private void dispatch(LifecycleObserver observer, Event event) {
        if (observer instanceof DefaultLifecycleObserver) {
            DefaultLifecycleObserver o = (DefaultLifecycleObserver) observer;
            switch (event) {
                case ON_CREATE: o.onCreate(owner); break;
                case ON_START: o.onStart(owner); break;
                case ON_RESUME: o.onResume(owner); break;
                case ON_PAUSE: o.onPause(owner); break;
                case ON_STOP: o.onStop(owner); break;
                case ON_DESTROY: o.onDestroy(owner); break;
                default: break;
            }
        }
        if (observer instanceof LifecycleEventObserver) {
            ((LifecycleEventObserver) observer).onStateChanged(owner, event);
        }
        for (Method method : observer.getClass().getMethods()) {
            OnLifecycleEvent mark = method.getAnnotation(OnLifecycleEvent.class);
            if (mark == null || (mark.value() != event && mark.value() != Event.ON_ANY)) {
                continue;
            }
            try {
                Class<?>[] types = method.getParameterTypes();
                if (types.length == 0) {
                    method.invoke(observer);
                } else if (types.length == 1) {
                    method.invoke(observer, owner);
                } else {
                    method.invoke(observer, owner, event);
                }
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException(e);
            }
        }
    }
}
