// Stand-in for MPAndroidChart ILineDataSet as named chartdata.LineValues: the short-named line data set
// of the chart stand-ins (its yMin and yMax bound its entries).
package chartdata

typealias LineValues = u7.j_2
