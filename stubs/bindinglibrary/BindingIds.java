// Stand-in for the data-binding library's resource ids: dataBinding is the view tag under which
// a root keeps its binding (the tag the data-binding stand-in sets).
package bindinglibrary;

import androidx.databinding.DataBindingUtil;

public final class BindingIds {
    public static final int dataBinding = DataBindingUtil.TAG_BINDING;

    private BindingIds() {
    }
}
