// Stand-in for AndroidX ViewModelProvider under a name one version of the code uses (see provider.ModelProvider).
package lifecycle.provider;

public class ViewModelLoader extends provider.ModelProvider {
    public ViewModelLoader(lifecycle.ViewModelStoreOwner store, v3.r0_2 factory, z3.b_2 extras) {
        super(store, factory, extras);
    }
}
