// Stand-in for kotlin-reflect's StandardClassIds packages under the short name h (ln): kotlin (a_3), kotlin.collections
// (b), kotlin.ranges (c), and the class id of kotlin.Array (k), whose name the primitive array names end with.
package ln;

public final class h {
    public static final QualifiedPath a_3 = new QualifiedPath("kotlin");
    public static final QualifiedPath b = new QualifiedPath("kotlin.collections");
    public static final QualifiedPath c = new QualifiedPath("kotlin.ranges");
    public static final b_2 k = new b_2(a_3, e_2.e("Array"));

    private h() {
    }
}
