// Stand-in for AndroidX ConstraintSet.Constraint under a name one version of the code uses: the constraints of one
// view (its id and its layout anchors and margins), and the attributes its XML tags set.
package constraint;

import android.content.Context;
import android.util.AttributeSet;

import java.util.HashMap;

public class ConstraintEntry {
    public int viewId;
    public final Layout layout = new Layout();
    public final Motion motion = new Motion();
    public final PropertySet propertySet = new PropertySet();
    public final Transform transform = new Transform();
    /** Custom attributes of the view by name (ConstraintSet's CustomAttribute entries). */
    public final HashMap<String, Object> customAttributes = new HashMap<>();

    /** The attributes of one XML tag by name, as written. */
    public static class Attributes {
        public final HashMap<String, String> values = new HashMap<>();

        public void fillFromAttributes(Context context, AttributeSet attrs) {
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                values.put(attrs.getAttributeName(i), attrs.getAttributeValue(i));
            }
        }
    }

    /** ConstraintSet.Motion: the Motion tag's attributes. */
    public static class Motion extends Attributes {
    }

    /** ConstraintSet.PropertySet: the PropertySet tag's attributes. */
    public static class PropertySet extends Attributes {
    }

    /** ConstraintSet.Transform: the Transform tag's attributes. */
    public static class Transform extends Attributes {
    }

    /** ConstraintSet.Layout: anchor ids (-1 when unset) and margins. */
    public static class Layout extends Attributes {
        public boolean isGuideline;
        /** 1 for a barrier. */
        public int helperType = -1;
        public int topToTop = -1;
        public int topToBottom = -1;
        public int bottomToTop = -1;
        public int bottomToBottom = -1;
        public int baselineToBaseline = -1;
        public int topMargin;
    }
}
