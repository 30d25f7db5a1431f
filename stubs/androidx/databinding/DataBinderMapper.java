// Stand-in for AndroidX data binding DataBinderMapper: maps a layout id (and the tag its root
// carries) to the binding class built for it.
package androidx.databinding;

import android.view.View;

import java.util.Collections;
import java.util.List;

public abstract class DataBinderMapper {
    public abstract ViewDataBinding getDataBinder(int layoutId, View view);

    public ViewDataBinding getDataBinderByViews(View[] views, int layoutId) {
        return null;
    }

    /** The layout id a root tag names, 0 if unknown. */
    public abstract int getLayoutId(String tag);

    /** Mappers this one depends on. */
    public List getMappers() {
        return Collections.emptyList();
    }
}
