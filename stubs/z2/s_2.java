// Stand-in for Glance TintColorFilterParams (short name s_2): tints an image with a color provider.
package z2;

public final class s_2 {
    public final t3.a_2 a;

    public s_2(t3.a_2 colorProvider) {
        a = colorProvider;
    }
}
