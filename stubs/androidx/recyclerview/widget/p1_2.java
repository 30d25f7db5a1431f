// Stand-in for AndroidX RecyclerView.State (short name p1_2): the item count of a layout pass (b()).
package androidx.recyclerview.widget;

public final class p1_2 {
    public final int itemCount;

    p1_2(int itemCount) {
        this.itemCount = itemCount;
    }

    public int b() {
        return itemCount;
    }
}
