// Stand-in for the data binding mapper the build generates for an app: merges the app's own
// mapper (com.samsung.android.sm.DataBinderMapperImpl, looked up by name so the stand-ins build
// alone) with the base adapters mapper.
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
    static final String APP_MAPPER = "com.samsung.android.sm.DataBinderMapperImpl";

    public DataBinderMapperImpl() {
        try {
            addMapper((DataBinderMapper) Class.forName(APP_MAPPER).getDeclaredConstructor().newInstance());
        } catch (ReflectiveOperationException | LinkageError e) {
            addMapper(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        }
    }
}
