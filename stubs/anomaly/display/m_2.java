// Stand-in for AndroidX data binding ViewDataBinding.IncludedLayouts under its short name m_2:
// E records, for one parent slot, the layouts included there.
package anomaly.display;

import androidx.databinding.ViewDataBinding;

public final class m_2 extends ViewDataBinding.IncludedLayouts {
    public m_2(int bindingCount) {
        super(bindingCount);
    }

    public void E(int index, String[] layouts, int[] indexes, int[] layoutIds) {
        setIncludes(index, layouts, indexes, layoutIds);
    }
}
