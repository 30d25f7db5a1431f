// Stand-in for the older Architecture Components Observer: the AndroidX Observer.
package android.arch.lifecycle;

public interface Observer<T> extends androidx.lifecycle.Observer<T> {
}
