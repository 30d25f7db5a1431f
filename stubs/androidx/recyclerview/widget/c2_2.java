// Stand-in for the AndroidX RecyclerView simple item animator as another library build names it
// (short name c2_2).
package androidx.recyclerview.widget;

public abstract class c2_2 extends a2_2 {
}
