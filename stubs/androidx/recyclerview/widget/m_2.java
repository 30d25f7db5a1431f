// Stand-in for the AndroidX RecyclerView default item animator (short name m_2). The stand-in
// list shows changes at once: m(holder) ends a row's animation, f holds rows waiting to appear, p
// flags the kinds of pending work.
package androidx.recyclerview.widget;

import java.util.ArrayList;

public class m_2 extends c2_2 {
    public final ArrayList<RecyclerView.ViewHolder> f = new ArrayList<>();
    public int p;

    public void h(u1_2 holder) {
        super.h(holder);
    }

    public void m(RecyclerView.ViewHolder holder) {
        holder.itemView.animate().cancel();
        holder.itemView.setAlpha(1.0f);
        f.remove(holder);
    }
}
