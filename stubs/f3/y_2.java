// Stand-in for Glance layout proto VerticalAlignment (short name y_2).
package f3;

public enum y_2 {
    UNSPECIFIED_VERTICAL_ALIGNMENT(0),
    TOP(1),
    CENTER_VERTICALLY(2),
    BOTTOM(3);

    public final int number;

    y_2(int number) {
        this.number = number;
    }
}
