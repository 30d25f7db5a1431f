// Stand-in for AndroidX data binding ViewDataBinding.IncludedLayouts under its short name m_2 (setIncludes as E and e):
// the table of layouts a binding's layout includes, read when its views are mapped.
package w6;

public final class m_2 extends androidx.databinding.ViewDataBinding.IncludedLayouts {
    public m_2(int bindingCount) {
        super(bindingCount);
    }

    public void E(int index, String[] layouts, int[] indexes, int[] layoutIds) {
        setIncludes(index, layouts, indexes, layoutIds);
    }

    public void e(int index, String[] layouts, int[] indexes, int[] layoutIds) {
        setIncludes(index, layouts, indexes, layoutIds);
    }
}
