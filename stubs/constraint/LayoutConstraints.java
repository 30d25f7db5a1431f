// Stand-in for AndroidX ConstraintSet as read from XML (as constraint.LayoutConstraints): one ConstraintEntry per
// view id; fromAttributes starts an entry from a Constraint, Guideline or Barrier tag.
package constraint;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.HashMap;

public class LayoutConstraints {
    public final HashMap<Integer, ConstraintEntry> constraints = new HashMap<>();

    /** The entry of the tag: its android:id and its layout attributes. */
    public static ConstraintEntry fromAttributes(Context context, AttributeSet attrs, boolean override) {
        ConstraintEntry entry = new ConstraintEntry();
        entry.viewId = attrs.getIdAttributeResourceValue(View.NO_ID);
        entry.layout.fillFromAttributes(context, attrs);
        return entry;
    }
}
