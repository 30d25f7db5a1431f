// Stand-in for AndroidX DataBindingUtil under the name BindingMapperHolder (databinding package):
// inflate builds a layout's binding.
package databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;

public final class BindingMapperHolder {
    private BindingMapperHolder() {
    }

    public static <T extends androidx.databinding.ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId, ViewGroup parent, boolean attachToParent) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, layoutId, parent, attachToParent);
    }
}
