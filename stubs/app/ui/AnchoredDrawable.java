// Stand-in for Material's BadgeDrawable under the name one version of the code uses (app.ui.AnchoredDrawable; see
// g8.a_2): updateAnchor re-anchors the badge to the view it decorates.
package app.ui;

import android.view.View;
import android.widget.FrameLayout;

public class AnchoredDrawable extends g8.a_2 {
    public void updateAnchor(View view, FrameLayout customParent) {
        k(view, customParent);
    }
}
