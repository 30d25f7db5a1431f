// Stand-in for the AndroidX RecyclerView simple item animator (short name a2_2): d tells whether
// change animations run.
package androidx.recyclerview.widget;

public abstract class a2_2 extends RecyclerView.ItemAnimator {
    public boolean d = true;
}
