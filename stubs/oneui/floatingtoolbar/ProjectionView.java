// Stand-in for the material floating toolbar's projection view (the shadow drawn under the bar):
// h(show) shows or hides it.
package oneui.floatingtoolbar;

import android.content.Context;
import android.view.View;

public class ProjectionView extends View {
    public ProjectionView(Context context) {
        super(context);
    }

    public final void h(boolean show) {
        setVisibility(show ? VISIBLE : GONE);
    }
}
