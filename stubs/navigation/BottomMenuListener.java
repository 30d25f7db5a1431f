// Stand-in for Material NavigationBarView.OnItemSelectedListener, under the name the code gives it.
package navigation;

import android.view.MenuItem;

public interface BottomMenuListener {
    boolean onBottomMenuItemSelected(MenuItem item);
}
