// Stand-in for kotlin-reflect's ClassId under the short name b_2 (ln): a package (a_3) and a class's short name (f).
package ln;

public final class b_2 {
    public final QualifiedPath a_3;
    private final e_2 name;

    public b_2(QualifiedPath packageName, e_2 name) {
        this.a_3 = packageName;
        this.name = name;
    }

    public e_2 f() {
        return name;
    }

    /** The dotted fully qualified name. */
    public String asFqName() {
        return a_3.path.isEmpty() ? name.c() : a_3.path + "." + name.c();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof b_2 && ((b_2) o).a_3.equals(a_3) && ((b_2) o).name.equals(name);
    }

    @Override
    public int hashCode() {
        return a_3.hashCode() * 31 + name.hashCode();
    }

    @Override
    public String toString() {
        return a_3.path.replace('.', '/') + "/" + name.c();
    }
}
