// Stand-in for AndroidX Observer under a name one version of the code uses.
package viewmodel;

public interface DataObserver extends androidx.lifecycle.Observer<Object> {
}
