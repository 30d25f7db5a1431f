// Stand-in for the ConstraintLayout solver's container widget: holds its children, the
// optimisation level and the dependency graph; layout() places the children inside its bounds.
package widgets;

import java.util.ArrayList;

public class LayoutRoot extends LayoutWidget {
    public final ArrayList<LayoutWidget> children = new ArrayList<>();
    public final DependencyGraph dependencyGraph = new DependencyGraph();
    public int optimizationLevel;

    /** Keeps every child within the container's size; the graph is rebuilt on this pass. */
    public void layout() {
        for (LayoutWidget child : children) {
            if (child.getWidth() > getWidth()) child.setWidth(getWidth());
            if (child.getHeight() > getHeight()) child.setHeight(getHeight());
        }
        dependencyGraph.needsRebuild = false;
    }

    public static final class DependencyGraph {
        public boolean needsRebuild = true;
    }
}
