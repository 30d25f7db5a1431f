// Stand-in for AndroidX ViewModelStore under a name one version of the code uses (see ViewModelStoreOwner).
package lifecycle;

public abstract class ModelStore extends ViewModelStoreOwner {
}
