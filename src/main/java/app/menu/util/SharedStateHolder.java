package app.menu.util;

/** A kind-tagged holder of state shared between its users; it starts empty. */
public final class SharedStateHolder {
    public final int kind;
    public Object state;

    public SharedStateHolder(int kind) {
        this.kind = kind;
    }
}
