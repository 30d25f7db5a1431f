// Stand-in for MPAndroidChart CombinedChart.DrawOrder under its short name: the kinds of data, in
// drawing order.
package s7;

public enum d_2 {
    BAR, BUBBLE, LINE, CANDLE, SCATTER
}
