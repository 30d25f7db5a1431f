// Stand-in for MPAndroidChart Highlight under its short name: a picked entry (value a, b; data
// index e, data set index f; drawn at i, j).
package w7;

public class d_2 {
    public float a;
    public float b;
    public int e;
    public int f;
    public float i;
    public float j;
    /** Stack index (-1 when not stacked). */
    public int g = -1;

    public d_2(float x, float y, int dataSetIndex) {
        a = x;
        b = y;
        f = dataSetIndex;
    }

    @Override
    public String toString() {
        return "Highlight, x: " + a + ", y: " + b + ", dataSetIndex: " + f;
    }
}
