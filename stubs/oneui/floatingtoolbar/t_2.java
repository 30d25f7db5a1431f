// Stand-in for the material floating toolbar's controller as one library build names it (short
// name t_2): t is its "projection update pending" flag, and the projection view it draws under
// the bar is reached through getProjectionView$material_release().
package oneui.floatingtoolbar;

import android.content.Context;

public class t_2 {
    public boolean t;
    private final ProjectionView projectionView;

    public t_2(Context context) {
        this.projectionView = new ProjectionView(context);
    }

    public final ProjectionView getProjectionView$material_release() {
        return projectionView;
    }
}
