// Stand-in for Material TabLayout.OnTabSelectedListener, under the name the code gives it.
package tabs;

public interface TabSelectionCallback {
    void onTabSelected(TabEntry tab);

    default void onTabUnselected(TabEntry tab) {
    }

    default void onTabReselected(TabEntry tab) {
    }
}
