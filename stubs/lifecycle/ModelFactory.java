// Stand-in for a ViewModel factory under a name one version of the code uses: create(class) makes the model.
package lifecycle;

public interface ModelFactory extends v3.r0_2 {
    UsageGraphController create(Class modelClass);

    @Override
    default v3.p0_2 e(Class<?> modelClass) {
        return (v3.p0_2) create(modelClass);
    }
}
