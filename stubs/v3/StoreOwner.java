// Stand-in for AndroidX ViewModelStoreOwner under a name one version of the code uses; every owner is one.
package v3;

public interface StoreOwner {
}
