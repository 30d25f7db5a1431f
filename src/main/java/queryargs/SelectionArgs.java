package queryargs;

/** The selection arguments of a content query. */
public final class SelectionArgs {
}
