// Stand-in for AndroidX Observer under a name one version of the code uses.
package lifecycle;

public interface ResultCallback extends androidx.lifecycle.Observer<Object> {
}
