// Stand-in for AndroidX data binding DataBinderMapper under its short name b_2: a() lists the
// mappers it depends on, d(tag) turns a root tag into a layout id; it binds no layout of its own.
package k2;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.ViewDataBinding;

import java.util.List;

public abstract class b_2 extends DataBinderMapper {
    public abstract List a();

    public abstract int d(String tag);

    @Override
    public List getMappers() {
        return a();
    }

    @Override
    public int getLayoutId(String tag) {
        return tag == null ? 0 : d(tag);
    }

    @Override
    public ViewDataBinding getDataBinder(int layoutId, View view) {
        return null;
    }
}
