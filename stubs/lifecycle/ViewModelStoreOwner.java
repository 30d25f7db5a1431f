// Stand-in for AndroidX ViewModelStore under a name one version of the code uses (the line of store names is
// ViewModelStoreOwner, ModelStore, lifecycle.ViewModelStore, v3.s0_2, androidx ViewModelStore).
package lifecycle;

public abstract class ViewModelStoreOwner {
}
