// Stand-in for Compose UI's LayoutModifierNode as called under the name measure.LayoutModifier: measures its child
// under packed constraints.
package measure;

import placement.ClassContext;

public interface LayoutModifier {
    MeasureResult measure(MeasureScope measureScope, ClassContext measurable, long constraints);
}
