// Stand-in for Material AppBarLayout.OnOffsetChangedListener, as another version names it.
package e8;

import com.google.android.material.appbar.AppBarLayout;

public interface OnOffsetChangedCallback {
    void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset);
}
