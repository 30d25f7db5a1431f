package chart;

import chartdata.DataSetCollection;

/**
 * Provides the chart's data and its value limits.
 */
public interface ChartDataProvider {

  /** Returns the maximum highlight distance. */
  float getMaxHighlightDistance();

  /**
   * Returns the maximum number of visible values.
   */
  int getMaxVisibleCount();

  /**
   * Returns the minimum y value of the chart.
   */
  float getYChartMin();

  /**
   * Returns the maximum y value of the chart.
   */
  float getYChartMax();

  /**
   * Returns the chart's data.
   */
  DataSetCollection getData();
}
