// Stand-in for MPAndroidChart LineDataSet as named chartdata.ChartDataSet2: the line data set of the chart
// stand-ins (u7.ChartDataSet2).
package chartdata

typealias ChartDataSet2 = u7.ChartDataSet2
