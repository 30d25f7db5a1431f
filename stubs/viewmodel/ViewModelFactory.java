// Stand-in for AndroidX ViewModelProvider.Factory under a name one version of the code uses: create(class) builds
// the model that e(class) hands to the provider.
package viewmodel;

public interface ViewModelFactory extends lifecycle.ViewModelFactory {
    default ModelBase create(Class<?> modelClass) {
        return createFor(modelClass);
    }

    /** create(class) under the name another version of the code overrides. */
    default ModelBase createFor(Class<?> modelClass) {
        throw new UnsupportedOperationException("Factory.create(String) is unsupported. This Factory requires `CreationExtras` enabled ViewModels.");
    }

    /** create(class) as one version of the code overrides it, giving a model under its model name. */
    default lifecycle.UsageGraphController createViewModel(Class<?> modelClass) {
        throw new UnsupportedOperationException("Unexpected class type");
    }

    /** create(class, extras): by default the extras are not needed. */
    default ModelBase createViewModel(Class<?> modelClass, lifecycle.extras.CreationExtras extras) {
        return createFor(modelClass);
    }

    /** create(KClass, extras). */
    default ModelBase create(glance.widget.util.ClassReference modelClass, lifecycle.extras.CreationExtras extras) {
        return createViewModel(modelClass.jClass, extras);
    }

    @Override
    default v3.p0_2 e(Class<?> modelClass) {
        return create(modelClass);
    }
}
