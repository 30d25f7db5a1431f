package routine;

/**
 * A single-choice list of a routine action: the index the user picked, the callback told of it
 * (a function of the index), and update, which redraws the list for the new choice.
 */
public abstract class RoutineTaskCallback {
    public int selectedIndex;
    public Object onSelected;

    public abstract void update();
}
