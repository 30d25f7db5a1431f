// Stand-in for AndroidX ViewModelStoreOwner: anything that keeps a ViewModelStore.
package androidx.lifecycle;

public interface ViewModelStoreOwner {
    ViewModelStore getViewModelStore();
}
