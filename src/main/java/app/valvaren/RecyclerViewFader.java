package app.valvaren;

/** The callback a list of the element reports its item changes to. */
public interface RecyclerViewFader extends ExcludedAppListener {
}
