// Stand-in for Material AppBarLayout.OnOffsetChangedListener under its short name.
package e8;

import com.google.android.material.appbar.AppBarLayout;

public interface e_2 {
    void a(AppBarLayout appBarLayout, int verticalOffset);
}
