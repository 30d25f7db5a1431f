// Stand-in for AndroidX savedstate's R.id (as savedstate.SavedStateIds): the view tag key of a saved-state owner.
package savedstate;

public final class SavedStateIds {
    public static final int view_tree_saved_state_registry_owner =
            com.samsung.android.lool.R.id.view_tree_saved_state_registry_owner;

    private SavedStateIds() {
    }
}
