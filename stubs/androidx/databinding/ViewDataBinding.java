// Stand-in for AndroidX data binding ViewDataBinding: holds the bound layout's root view, finds
// the bound views of an inflated layout (mapBindings: the root's "layout/..." tag, "binding_N"
// tags, the ids a binding lists and the bindings of included layouts), and runs its bindings whenever it is told to rebind.
package androidx.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

public abstract class ViewDataBinding {
    /** The bound layout's root view. */
    public final View root;
    final Object mBindingComponent;
    /** The binding this one is included in, if any. */
    public ViewDataBinding mContainingBinding;

    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        mBindingComponent = bindingComponent;
        this.root = root;
    }

    protected ViewDataBinding(int localFieldCount, View root, Object bindingComponent) {
        this(bindingComponent, root, localFieldCount);
    }

    public View getRoot() {
        return root;
    }

    protected abstract void executeBindings();

    public abstract boolean hasPendingBindings();

    public abstract void invalidateAll();

    public void executePendingBindings() {
        if (hasPendingBindings()) {
            executeBindings();
        }
    }

    /** Runs the pending bindings now (the stand-in does not wait for the next frame). */
    protected void requestRebind() {
        executePendingBindings();
    }

    /** Marks root as this binding's root. */
    public void setRootTag(View root) {
        root.setTag(DataBindingUtil.TAG_BINDING, this);
    }

    /** Finds the bound views under root: index 0 for the tagged root, N for a "binding_N" tag, else per viewsWithIds. */
    protected static Object[] mapBindings(View root, int numBindings, Object includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        mapBindings(root, bindings, includes instanceof IncludedLayouts ? (IncludedLayouts) includes : null, viewsWithIds, true);
        return bindings;
    }

    /** The layouts that a binding's layout includes: per parent slot, the included layout names, their slots and ids. */
    public static class IncludedLayouts {
        public final String[][] layouts;
        public final int[][] indexes;
        public final int[][] layoutIds;

        public IncludedLayouts(int bindingCount) {
            layouts = new String[bindingCount][];
            indexes = new int[bindingCount][];
            layoutIds = new int[bindingCount][];
        }

        public void setIncludes(int index, String[] layouts, int[] indexes, int[] layoutIds) {
            this.layouts[index] = layouts;
            this.indexes[index] = indexes;
            this.layoutIds[index] = layoutIds;
        }

        /** The binding slot of an included layout's root tagged "layout/NAME_0", or -1; its layout id goes to idOut[0]. */
        int find(String tag, int[] idOut) {
            for (int i = 0; i < layouts.length; i++) {
                if (layouts[i] == null) {
                    continue;
                }
                for (int j = 0; j < layouts[i].length; j++) {
                    if (tag.equals("layout/" + layouts[i][j] + "_0")) {
                        idOut[0] = layoutIds[i][j];
                        return indexes[i][j];
                    }
                }
            }
            return -1;
        }
    }

    private static void mapBindings(View view, Object[] bindings, IncludedLayouts includes, SparseIntArray viewsWithIds, boolean isRoot) {
        if (view.getTag(DataBindingUtil.TAG_BINDING) instanceof ViewDataBinding && !isRoot) {
            return;
        }
        Object tag = view.getTag();
        String tagString = tag instanceof String ? (String) tag : null;
        int index = -1;
        if (!isRoot && includes != null && tagString != null && tagString.startsWith("layout/")) {
            int[] layoutId = new int[1];
            int slot = includes.find(tagString, layoutId);
            if (slot >= 0 && slot < bindings.length && bindings[slot] == null) {
                bindings[slot] = DataBindingUtil.bind(view, layoutId[0]);
                return;
            }
        }
        if (isRoot && tagString != null && tagString.startsWith("layout")) {
            int underscore = tagString.lastIndexOf('_');
            index = underscore > 0 && isNumber(tagString, underscore + 1) ? parse(tagString, underscore + 1) : 0;
        } else if (tagString != null && tagString.startsWith("binding_") && isNumber(tagString, 8)) {
            index = parse(tagString, 8);
        }
        if (index < 0 && view.getId() > 0 && viewsWithIds != null) {
            index = viewsWithIds.get(view.getId(), -1);
        }
        if (index >= 0 && index < bindings.length && bindings[index] == null) {
            bindings[index] = view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                mapBindings(group.getChildAt(i), bindings, includes, viewsWithIds, false);
            }
        }
    }

    private static boolean isNumber(String s, int start) {
        if (start >= s.length()) {
            return false;
        }
        for (int i = start; i < s.length(); i++) {
            if (!Character.isDigit(s.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    private static int parse(String s, int start) {
        return Integer.parseInt(s.substring(start));
    }
}
