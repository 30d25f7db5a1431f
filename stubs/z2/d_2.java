// Stand-in for Glance ColorFilter (short name d_2): the filter applied to an image.
package z2;

public final class d_2 {
    public final s_2 a;

    public d_2(s_2 colorFilterParams) {
        a = colorFilterParams;
    }
}
