// Stand-in for AndroidX ConstraintSet.Constraint as the dashboard calls it (constraint.Constraint): the
// constraints of one view.
package constraint;

public class Constraint {
    public int viewId;
    public final Layout layout = new Layout();
}
