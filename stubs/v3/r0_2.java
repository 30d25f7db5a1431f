// Stand-in for AndroidX ViewModelProvider.Factory under the short package and name one version of the code uses:
// e(class), E(class, extras) and h(class reference, extras) create a model. Every Factory is one.
package v3;

public interface r0_2 {
    default p0_2 e(Class<?> modelClass) {
        throw new UnsupportedOperationException("Factory.create(String) is unsupported. This Factory requires `CreationExtras` enabled ViewModels.");
    }

    default p0_2 E(Class<?> modelClass, z3.b_2 extras) {
        return e(modelClass);
    }

    default p0_2 h(dm.d_2 modelClass, z3.b_2 extras) {
        return E(modelClass.jClass, extras);
    }
}
