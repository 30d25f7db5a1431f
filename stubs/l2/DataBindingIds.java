// Stand-in for the data binding library's id resources under its short package: dataBinding is the view
// tag key a binding is stored under on its root view (the same key DataBindingUtil reads).
package l2;

import androidx.databinding.DataBindingUtil;

public final class DataBindingIds {
    public static final int dataBinding = DataBindingUtil.TAG_BINDING;

    private DataBindingIds() {
    }
}
