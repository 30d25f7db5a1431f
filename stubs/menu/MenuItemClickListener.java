// Stand-in for the menu item click listener of the Material one-UI divider button row, under the
// name the code gives it.
package menu;

import android.view.MenuItem;

public interface MenuItemClickListener {
    boolean onMenuItemClick(MenuItem item);
}
