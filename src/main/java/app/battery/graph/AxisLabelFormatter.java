/*
 * Turns a chart axis value into a label by truncating it to an int index into the labels list.
 */
package app.battery.graph;

import java.util.ArrayList;

/**
 * AxisLabelFormatter: Maps axis values to labels by index.
 */
public final class AxisLabelFormatter extends v7.d_2 {
    public final ArrayList<String> labels;
    public final int type;

    public AxisLabelFormatter(ArrayList<String> labels, int type) {
        this.labels = labels;
        this.type = type;
    }

    @Override
    public final String a(float value) {
        // The cast truncates toward zero, so 2.9 gives index 2 and -0.5 gives 0; indexes outside
        // the list return an empty string.
        int index = (int) value;
        if (index >= 0 && index < this.labels.size()) {
            if (this.type == 100 || this.type == 101) {
                return this.labels.get(index);
            }
            return this.labels.get(index);
        }
        return "";
    }
}
