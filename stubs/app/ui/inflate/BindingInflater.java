// Stand-in for AndroidX DataBindingUtil under the name app.ui.inflate.BindingInflater: inflate builds a layout's binding;
// mapper is the app's binding mapper.
package app.ui.inflate;

import android.view.LayoutInflater;
import android.view.ViewGroup;

public final class BindingInflater {
    public static final androidx.databinding.DataBinderMapperImpl mapper = androidx.databinding.DataBindingUtil.mapper;

    private BindingInflater() {
    }

    public static <T extends androidx.databinding.ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId, ViewGroup parent, boolean attachToParent) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, layoutId, parent, attachToParent);
    }
}
