// Stand-in for kotlin-reflect's Name under the short name e_2 (ln): one identifier (e makes it, c gives its text).
package ln;

public final class e_2 {
    private final String name;

    private e_2(String name) {
        this.name = name;
    }

    public static e_2 e(String name) {
        return new e_2(name);
    }

    public String c() {
        return name;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof e_2 && ((e_2) o).name.equals(name);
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
