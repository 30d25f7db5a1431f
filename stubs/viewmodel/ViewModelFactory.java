// Stand-in for AndroidX ViewModelProvider.Factory under a name one version of the code uses: create(class) builds
// the model that e(class) hands to the provider.
package viewmodel;

public interface ViewModelFactory extends lifecycle.ViewModelFactory {
    default ModelBase create(Class<?> modelClass) {
        throw new UnsupportedOperationException("Factory.create(String) is unsupported. This Factory requires `CreationExtras` enabled ViewModels.");
    }

    @Override
    default v3.p0_2 e(Class<?> modelClass) {
        return create(modelClass);
    }
}
