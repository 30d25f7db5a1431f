// Stand-in for Glance layout proto LayoutType (short name x_2): the kind of a layout node.
package f3;

public enum x_2 {
    ROW(0),
    COLUMN(1),
    BOX(2),
    TEXT(3),
    LIST(4),
    CHECK_BOX(5),
    BUTTON(6),
    SWITCH(7),
    IMAGE(8),
    LINEAR_PROGRESS_INDICATOR(9),
    CIRCULAR_PROGRESS_INDICATOR(10),
    LAZY_COLUMN(11),
    LIST_ITEM(12),
    SPACER(13),
    ANDROID_REMOTE_VIEWS(14),
    REMOTE_VIEWS_ROOT(15),
    VERTICAL_GRID(16),
    RADIO_BUTTON(17),
    RADIO_ROW(18),
    RADIO_COLUMN(19),
    SIZE_BOX(20),
    FRAME(21);

    public final int number;

    x_2(int number) {
        this.number = number;
    }
}
