// Stand-in for the AndroidX RecyclerView default item animator (short name m_2). The stand-in
// list shows changes at once, so h (animate a removal) only ends the animation.
package androidx.recyclerview.widget;

public class m_2 extends c2_2 {
    public void h(u1_2 holder) {
        holder.itemView.setAlpha(1.0f);
    }
}
