// Stand-in for AndroidX Observer under the package one version of the code imports it from.
package v3;

public interface Observer<T> extends androidx.lifecycle.Observer<T> {
}
