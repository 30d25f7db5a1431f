// Stand-in for AndroidX data binding MergedDataBinderMapper: asks each added mapper (and the mappers
// they depend on) in turn.
package androidx.databinding;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class MergedDataBinderMapper extends DataBinderMapper {
    private final List<DataBinderMapper> mMappers = new ArrayList<>();
    private final List<Class<?>> mClasses = new ArrayList<>();

    public void addMapper(DataBinderMapper mapper) {
        if (mapper == null || mClasses.contains(mapper.getClass())) {
            return;
        }
        mClasses.add(mapper.getClass());
        mMappers.add(mapper);
        for (Object dependency : mapper.getMappers()) {
            addMapper((DataBinderMapper) dependency);
        }
    }

    @Override
    public ViewDataBinding getDataBinder(int layoutId, View view) {
        for (DataBinderMapper mapper : mMappers) {
            ViewDataBinding binding = mapper.getDataBinder(layoutId, view);
            if (binding != null) {
                return binding;
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinderByViews(View[] views, int layoutId) {
        for (DataBinderMapper mapper : mMappers) {
            ViewDataBinding binding = mapper.getDataBinderByViews(views, layoutId);
            if (binding != null) {
                return binding;
            }
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        for (DataBinderMapper mapper : mMappers) {
            int id = mapper.getLayoutId(tag);
            if (id != 0) {
                return id;
            }
        }
        return 0;
    }

    /** Builds the binding of a layout whose root view is given. */
    public ViewDataBinding bindRoot(int layoutId, View root) {
        return getDataBinder(layoutId, root);
    }
}
