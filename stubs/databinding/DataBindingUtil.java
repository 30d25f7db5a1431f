// Stand-in for AndroidX DataBindingUtil as the databinding package names it: the same as
// androidx.databinding.DataBindingUtil (inflate, setContentView, the mapper).
package databinding;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.MergedDataBinderMapper;

public final class DataBindingUtil {
    private DataBindingUtil() {
    }

    public static final androidx.databinding.DataBinderMapperImpl mapper = androidx.databinding.DataBindingUtil.mapper;

    public static MergedDataBinderMapper getMapper() {
        return mapper;
    }

    public static <T extends androidx.databinding.ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId, ViewGroup parent, boolean attachToParent) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, layoutId, parent, attachToParent);
    }

    public static <T extends androidx.databinding.ViewDataBinding> T setContentView(Activity activity, int layoutId) {
        return androidx.databinding.DataBindingUtil.setContentView(activity, layoutId);
    }
}
