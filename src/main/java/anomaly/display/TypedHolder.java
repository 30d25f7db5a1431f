package anomaly.display;

/**
 * A holder that only knows its kind; the holder that keeps it reads nothing else from it.
 */
public final class TypedHolder {
    public final int kind;

    public TypedHolder(int kind) {
        this.kind = kind;
    }
}
