// Stand-in for MPAndroidChart IFillFormatter: where a filled line's area ends.
package v7;

import com.github.mikephil.charting.charts.CombinedChart;

public interface FillFormatter {
    float computeLimit(CombinedChart chart, u7.ChartDataSet2 dataSet);

    /** Same as computeLimit. */
    default float o(CombinedChart chart, u7.ChartDataSet2 dataSet) {
        return computeLimit(chart, dataSet);
    }
}
