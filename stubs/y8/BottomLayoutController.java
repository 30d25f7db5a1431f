// Stand-in for the scroll hookup of a Material one-UI floating container: the container follows
// the scrolling view it is given.
package y8;

import android.view.View;

public interface BottomLayoutController {
    void setNestedScrollView(View scrollView);

    void setRecyclerView(View recyclerView);
}
