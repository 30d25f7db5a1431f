// Stand-in for the SESL app picker's selection of a category: selected while all its apps are, and
// selecting it selects them all.
package androidx.picker.loader.select;

/** Selects as {@link AllAppsSelectableItem} does, over the category's apps. */
public class CategorySelectableItem extends AllAppsSelectableItem {
}
