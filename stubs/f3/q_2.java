// Stand-in for Glance layout proto HorizontalAlignment (short name q_2).
package f3;

public enum q_2 {
    UNSPECIFIED_HORIZONTAL_ALIGNMENT(0),
    START(1),
    CENTER_HORIZONTALLY(2),
    END(3);

    public final int number;

    q_2(int number) {
        this.number = number;
    }
}
