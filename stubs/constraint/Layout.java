// Stand-in for AndroidX ConstraintSet.Layout under the short names the dashboard sets (constraint.Layout): the
// anchor ids of one view (-1 when unset) and its margin. The stand-in ConstraintLayout lays out plainly, so the
// anchors are kept but not solved.
package constraint;

public class Layout {
    public int n = -1;
    public int o = -1;
    public int p = -1;
    public int q = -1;
    public int r = -1;
    public int I;
}
