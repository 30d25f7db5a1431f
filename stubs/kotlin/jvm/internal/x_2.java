// Stand-in for Kotlin's Ref.LongRef under the short name x_2: a boxed long a lambda shares with its caller.
package kotlin.jvm.internal;

public final class x_2 {
    public long a;
}
