// Stand-in for AndroidX ViewModelProvider under a name one version of the code uses (see ModelProvider).
package provider;

public class ViewModelResolver extends ModelProvider {
    public ViewModelResolver(lifecycle.ViewModelStoreOwner store, v3.r0_2 factory, z3.b_2 extras) {
        super(store, factory, extras);
    }
}
