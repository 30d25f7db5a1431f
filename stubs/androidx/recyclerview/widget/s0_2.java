// Stand-in for an AndroidX RecyclerView adapter as one library build names it (short name s0_2,
// u1_2 holders); its members are in ShortNamedAdapter.
package androidx.recyclerview.widget;

public abstract class s0_2 extends ShortNamedAdapter<u1_2> {
}
