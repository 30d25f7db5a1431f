package ui.layout;

/** The axes a fill applies to: Vertical leaves the width alone, Horizontal the height, Both fills both. */
public enum Orientation {
    Vertical,
    Horizontal,
    Both
}
