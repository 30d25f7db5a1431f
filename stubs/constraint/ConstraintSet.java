// Stand-in for AndroidX ConstraintSet as the dashboard calls it (constraint.ConstraintSet): clone keeps one
// Constraint per child id of a ConstraintLayout, applyTo lays the layout out again with them (the stand-in
// ConstraintLayout lays out plainly, so anchors are kept but not solved).
package constraint;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.HashMap;

public class ConstraintSet {
    public final HashMap<Integer, Constraint> mConstraints = new HashMap<>();

    public void clone(ConstraintLayout layout) {
        mConstraints.clear();
        for (int i = 0; i < layout.getChildCount(); i++) {
            View child = layout.getChildAt(i);
            int id = child.getId();
            if (id == View.NO_ID) {
                throw new RuntimeException("All children of ConstraintLayout must have ids to use ConstraintSet");
            }
            Constraint constraint = new Constraint();
            constraint.viewId = id;
            mConstraints.put(id, constraint);
        }
    }

    public void applyTo(ConstraintLayout layout) {
        layout.setConstraintSet(this);
        layout.requestLayout();
    }
}
