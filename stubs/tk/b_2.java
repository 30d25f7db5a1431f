// Stand-in for a Compose tooling holder under the short name b_2 (tk) whose field b the widget preview reads before
// it composes (a class-load marker; nothing is done with the value).
package tk;

public final class b_2 {
    public static final Object b = new Object();

    private b_2() {
    }
}
