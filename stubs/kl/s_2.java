// Stand-in for kotlin.Unit as called under the short name s_2 (package kl): a is the Unit value itself.
package kl;

public final class s_2 {
    public static final kotlin.Unit a = kotlin.Unit.INSTANCE;

    private s_2() {
    }
}
