// Stand-in for an AndroidX RecyclerView adapter as one library build names it (short name r0_2,
// t1_2 holders); its members are in ShortNamedAdapter.
package androidx.recyclerview.widget;

public abstract class r0_2 extends ShortNamedAdapter<t1_2> {
}
