// Stand-in for AndroidX data binding ViewDataBinding: holds the bound layout's root view, finds
// the bound views of an inflated layout (mapBindings: the root's "layout/..." tag, "binding_N"
// tags, the ids a binding lists and the bindings of the layouts it includes), and runs its
// bindings whenever it is told to rebind.
package androidx.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

public abstract class ViewDataBinding extends bindings.BaseBinding {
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

    /** The layouts a binding's layout includes: for a slot, their names, the indexes their bindings take and their ids. */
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
    }

    /** Finds the bound views under root: index 0 for the tagged root, N for a "binding_N" tag, else per viewsWithIds;
     * an included layout's root (tagged "layout[-qualifiers]/<name>_0") gives its own binding at the index the includes name. */
    protected static Object[] mapBindings(View root, int numBindings, Object includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        mapBindings(root, bindings, includes instanceof IncludedLayouts ? (IncludedLayouts) includes : null, viewsWithIds, true);
        return bindings;
    }

    private static void mapBindings(View view, Object[] bindings, IncludedLayouts includes, SparseIntArray viewsWithIds, boolean isRoot) {
        if (view.getTag(DataBindingUtil.TAG_BINDING) instanceof ViewDataBinding && !isRoot) {
            return;
        }
        Object tag = view.getTag();
        String tagString = tag instanceof String ? (String) tag : null;
        if (!isRoot && includes != null && tagString != null && tagString.startsWith("layout") && tagString.indexOf('/') > 0) {
            int slash = tagString.indexOf('/') + 1;
            String name = tagString.substring(slash, Math.max(slash, tagString.lastIndexOf('_')));
            for (int slot = 0; slot < includes.layouts.length; slot++) {
                String[] names = includes.layouts[slot];
                for (int i = 0; names != null && i < names.length; i++) {
                    int included = includes.indexes[slot][i];
                    if (names[i].equals(name) && included < bindings.length && bindings[included] == null) {
                        bindings[included] = DataBindingUtil.bind(view, includes.layoutIds[slot][i]);
                        return;
                    }
                }
            }
        }
        int index = -1;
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
