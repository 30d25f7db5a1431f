package compose;

/**
 * A shared default of the compose backend, one per kind; the holders that keep it only construct
 * it with their kind.
 */
public final class IndexedFactory {
    public final int kind;

    public IndexedFactory(int kind) {
        this.kind = kind;
    }
}
