// Stand-in for AndroidX LifecycleObserver: marker for lifecycle observers.
package androidx.lifecycle;

public interface LifecycleObserver {
}
