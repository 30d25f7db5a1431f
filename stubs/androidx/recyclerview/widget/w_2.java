// Stand-in for the AndroidX RecyclerView fast scroller (short name w_2): its state as the scroll
// listener computes it: s the list, a the least size that shows a thumb, r/q the list's height/
// width, t/u whether a vertical/horizontal thumb shows, l/k and o/n the thumbs' centre and length;
// v the state (0 hidden, 1 visible, 2 dragging), set with h(state).
package androidx.recyclerview.widget;

public class w_2 {
    public RecyclerView s;
    public int a;
    public int r;
    public int q;
    public boolean t;
    public boolean u;
    public int l;
    public int k;
    public int o;
    public int n;
    public int v;

    public void h(int state) {
        v = state;
        if (s != null) {
            s.invalidate();
        }
    }
}
