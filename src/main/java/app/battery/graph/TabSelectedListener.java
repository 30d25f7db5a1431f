package app.battery.graph;

/** Hears the day picked on a date tab bar of the usage graph screens (its position, 0 to 6). */
public interface TabSelectedListener {
    void onDatePositionChanged(int position);
}
