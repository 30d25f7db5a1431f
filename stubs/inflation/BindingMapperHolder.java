// Stand-in for AndroidX DataBindingUtil under the name inflation.BindingMapperHolder: inflate builds a layout's binding;
// mapper is the app's binding mapper.
package inflation;

import android.view.LayoutInflater;
import android.view.ViewGroup;

public final class BindingMapperHolder {
    public static final androidx.databinding.DataBinderMapperImpl mapper = androidx.databinding.DataBindingUtil.mapper;

    private BindingMapperHolder() {
    }

    public static <T extends androidx.databinding.ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId, ViewGroup parent, boolean attachToParent) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, layoutId, parent, attachToParent);
    }
}
