package app.exclusion;

/** The score a clean-state dispatcher holds while it works; none until it has one. */
public final class ScoreHolder {
    public Object current;
}
