package app.backup.model;

/** The auto care switch in a backup: 1 on, 0 off, -1 on a model without auto care. */
public final class MelvoTiaData {
    public int state = -1;

    @Override
    public String toString() {
        return "MelvoTiaData{state=" + state + "}";
    }
}
