// Stand-in for AndroidX ConstraintSet under a name one version of the code uses: entries holds one ConstraintEntry
// per child id. copyFrom reads the children's margins; applyTo writes them back (the stand-in ConstraintLayout
// lays out plainly, so anchors are kept but not solved).
package constraint;

import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.HashMap;

public class ConstraintTable {
    public final HashMap<Integer, ConstraintEntry> entries = new HashMap<>();

    public void copyFrom(ConstraintLayout layout) {
        entries.clear();
        for (int i = 0; i < layout.getChildCount(); i++) {
            View child = layout.getChildAt(i);
            int id = child.getId();
            if (id == View.NO_ID) {
                throw new RuntimeException("All children of ConstraintLayout must have ids to use ConstraintSet");
            }
            ConstraintEntry entry = new ConstraintEntry();
            entry.viewId = id;
            if (child.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                entry.layout.topMargin = ((ViewGroup.MarginLayoutParams) child.getLayoutParams()).topMargin;
            }
            entries.put(id, entry);
        }
    }

    public void applyTo(ConstraintLayout layout) {
        for (int i = 0; i < layout.getChildCount(); i++) {
            View child = layout.getChildAt(i);
            ConstraintEntry entry = entries.get(child.getId());
            if (entry != null && child.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                ((ViewGroup.MarginLayoutParams) child.getLayoutParams()).topMargin = entry.layout.topMargin;
                child.setLayoutParams(child.getLayoutParams());
            }
        }
    }
}
