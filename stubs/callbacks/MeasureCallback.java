// Stand-in for the ConstraintLayout solver's measurer callback: measures one widget into the
// shared measure record.
package callbacks;

import measure.ChildMeasure;
import widgets.LayoutWidget;

public interface MeasureCallback {
    void measure(LayoutWidget widget, ChildMeasure measure);
}
