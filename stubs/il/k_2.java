// Stand-in for kotlin.Pair under the short name k_2 (package il): two values, first and second.
package il;

public final class k_2 {
    public final Object a;
    public final Object b;

    public k_2(Object first, Object second) {
        this.a = first;
        this.b = second;
    }
}
