// Stand-in for Glance FontWeight (package s3 is glance text's short package, b_2 FontWeight): a weight from 1 to 1000.
package s3;

public final class b_2 {
    public final int a;

    public b_2(int weight) {
        a = weight;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof b_2 && ((b_2) other).a == a;
    }

    @Override
    public int hashCode() {
        return a;
    }

    @Override
    public String toString() {
        return "FontWeight(value=" + a + ")";
    }
}
