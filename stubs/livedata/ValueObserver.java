// Stand-in for AndroidX Observer under a name one version of the code uses.
package livedata;

public interface ValueObserver extends androidx.lifecycle.Observer<Object> {
}
