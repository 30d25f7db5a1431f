// Stand-in for MPAndroidChart YAxis under its short name.
package t7;

public class j_2 extends a_2 {
    /** 0 left, 1 right. */
    public final int side;
    /** Labels: 1 outside the content, else inside. */
    public int labelSide = 1;
    public float labelPadding = b8.h.c(10f);
    public float labelVerticalOffset;
    /** Whether the lowest and the highest labelled value get a label. */
    public boolean includeFirst = true;
    public boolean includeLast = true;
    public int axisLineColor = android.graphics.Color.GRAY;
    public float axisLineWidth = 1f;
    public int gridColor = android.graphics.Color.rgb(160, 160, 160);
    public float gridLineWidth = 1f;

    public j_2(int side) {
        this.side = side;
    }
}
