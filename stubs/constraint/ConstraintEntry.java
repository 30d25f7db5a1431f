// Stand-in for AndroidX ConstraintSet.Constraint under a name one version of the code uses: the constraints of one
// view (its id and its layout anchors and margins).
package constraint;

public class ConstraintEntry {
    public int viewId;
    public final Layout layout = new Layout();

    /** ConstraintSet.Layout: anchor ids (-1 when unset) and margins. */
    public static class Layout {
        public int topToTop = -1;
        public int topToBottom = -1;
        public int bottomToTop = -1;
        public int bottomToBottom = -1;
        public int baselineToBaseline = -1;
        public int topMargin;
    }
}
