// Stand-in for Glance layout proto ContentScale (short name o_2) of an image node.
package f3;

public enum o_2 {
    UNSPECIFIED_CONTENT_SCALE(0),
    FIT(1),
    CROP(2),
    FILL_BOUNDS(3);

    public final int number;

    o_2(int number) {
        this.number = number;
    }
}
