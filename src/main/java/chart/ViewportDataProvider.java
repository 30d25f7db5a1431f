package chart;

import chartdata.ChartData;

/**
 * Data provider that also knows the visible x range.
 */
public interface ViewportDataProvider extends ChartDataProvider {

  /**
   * Returns the lowest visible x value.
   */
  float getLowestVisibleX();

  /**
   * Returns the highest visible x value.
   */
  float getHighestVisibleX();

  /**
   * Narrows the inherited getData return type, so ChartData must extend DataSetCollection.
   */
  ChartData getData();
}
