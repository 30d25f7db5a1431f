// Stand-in for kotlin-reflect's FqName as called under the name QualifiedPath (package ln): a dotted qualified
// name; the root is the empty name.
package ln;

public final class QualifiedPath {
    public final String path;

    public QualifiedPath(String path) {
        this.path = path;
    }

    /** This name with {@code key} added as its last segment. */
    public QualifiedPath child(ChildKey key) {
        return new QualifiedPath(path.isEmpty() ? key.name : path + "." + key.name);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof QualifiedPath && ((QualifiedPath) o).path.equals(path);
    }

    @Override
    public int hashCode() {
        return path.hashCode();
    }

    @Override
    public String toString() {
        return path;
    }
}
