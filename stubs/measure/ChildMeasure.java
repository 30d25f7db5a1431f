// Stand-in for the ConstraintLayout solver's measure record: the asked behaviours and sizes going
// in, the measured sizes and baseline coming out.
package measure;

public final class ChildMeasure {
    public int horizontalBehavior;
    public int verticalBehavior;
    public int horizontalDimension;
    public int verticalDimension;
    public int measuredWidth;
    public int measuredHeight;
    public int measuredBaseline;
    public boolean measuredHasBaseline;
    public boolean measuredNeedsSolverPass;
    public int measureStrategy;
}
