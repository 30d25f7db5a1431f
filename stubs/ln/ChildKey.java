// Stand-in for kotlin-reflect's Name as called under the name ChildKey (package ln): one identifier segment.
package ln;

public final class ChildKey {
    public final String name;

    private ChildKey(String name) {
        this.name = name;
    }

    public static ChildKey of(String name) {
        return new ChildKey(name);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ChildKey && ((ChildKey) o).name.equals(name);
    }

    @Override
    public int hashCode() {
        return name.hashCode();
    }

    @Override
    public String toString() {
        return name;
    }
}
