// Stand-in for AndroidX RecyclerView.ItemAnimator.ItemHolderInfo (short name w0_2): a row's bounds,
// a left, b top, c right, d bottom.
package androidx.recyclerview.widget;

public class w0_2 {
    public int a;
    public int b;
    public int c;
    public int d;
}
