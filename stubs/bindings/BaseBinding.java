// Stand-in for AndroidX data binding ViewDataBinding under the name one version of the code uses
// (bindings.BaseBinding); every ViewDataBinding is one.
package bindings;

public abstract class BaseBinding {
}
