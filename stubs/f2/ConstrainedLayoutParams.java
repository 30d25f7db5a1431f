// Stand-in for ConstraintLayout.LayoutParams under a short name (f2): wrap-content layout params with the parent
// constraints the callers set (0 is the parent). The ConstraintLayout stand-in lays children out as a frame, so a
// view constrained to the parent on both axes is centred (gravity CENTER), as the real layout centres it.
package f2;

import android.view.Gravity;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

public class ConstrainedLayoutParams extends ConstraintLayout.b_2 {
    public int startToStart = -1;
    public int endToEnd = -1;
    public int topToTop = -1;
    public int bottomToBottom = -1;

    public ConstrainedLayoutParams() {
        super(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        gravity = Gravity.CENTER;
    }
}
