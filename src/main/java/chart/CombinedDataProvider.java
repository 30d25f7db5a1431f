package chart;

import chartdata.BarData;
import chartdata.CombinedData;
import chartdata.LineData;

/**
 * Data provider for combined, bar and line data.
 */
public interface CombinedDataProvider extends ViewportDataProvider {

  /**
   * Typed views of the chart data, kept alongside the inherited getData.
   */
  CombinedData getCombinedData();

  LineData getLineData();

  BarData getBarData();
}
