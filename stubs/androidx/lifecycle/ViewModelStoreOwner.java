// Stand-in for AndroidX ViewModelStoreOwner: anything that keeps a ViewModelStore.
package androidx.lifecycle;

public interface ViewModelStoreOwner extends v3.StoreOwner {
    ViewModelStore getViewModelStore();
}
