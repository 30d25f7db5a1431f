// Stand-in for Glance ActionParameters.Key (short name c_2): names a parameter of an action.
package a3;

public final class c_2 {
    public final String a;

    public c_2(String name) {
        a = name;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof c_2 && ((c_2) other).a.equals(a);
    }

    @Override
    public int hashCode() {
        return a.hashCode();
    }

    @Override
    public String toString() {
        return a;
    }
}
