package view;

import android.view.MenuItem;

/**
 * Interface definition for a callback to be invoked when a menu item is clicked.
 */
public interface MenuItemClickListener
{

  /**
   * Called when a menu item has been clicked.
   *
   * @param item The menu item that was clicked.
   */
  boolean onMenuItemClick(MenuItem item);

}
