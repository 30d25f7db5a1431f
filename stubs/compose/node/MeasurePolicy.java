// Stand-in for Compose UI's MeasurePolicy as the layout node's default policy extends it (compose.node.MeasurePolicy):
// measures a layout's children under constraints and gives the layout's result.
package compose.node;

import java.util.List;

public abstract class MeasurePolicy {
    public abstract MeasureResult measure(MeasureScope measureScope, List measurables, long constraints);
}
