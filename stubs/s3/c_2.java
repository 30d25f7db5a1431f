// Stand-in for Glance TextDirection (short name c_2): how the direction of a text is found.
package s3;

public final class c_2 {
    public final int a;

    public c_2(int value) {
        a = value;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof c_2 && ((c_2) other).a == a;
    }

    @Override
    public int hashCode() {
        return a;
    }
}
