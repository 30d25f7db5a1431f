package holder;

/** A kind-tagged holder that starts empty. */
public final class ValueHolder {
    public final int kind;
    public Object value;

    public ValueHolder(int kind) {
        this.kind = kind;
    }

    /** A holder of kind 0. */
    public ValueHolder() {
        this(0);
    }
}
