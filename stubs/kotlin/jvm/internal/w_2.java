// Stand-in for Kotlin's Ref.IntRef under the short name w_2: a boxed int a lambda shares with its caller.
package kotlin.jvm.internal;

public final class w_2 {
    public int a;
}
