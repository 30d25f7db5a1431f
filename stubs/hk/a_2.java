// Stand-in for Kotlin's Result helpers as called under the short name a_2 (package hk): g0 is throwOnFailure, which
// rethrows the exception of a failed result (the standard library's or its stand-in kl.m_2) and passes any other value.
package hk;

public final class a_2 {
    private a_2() {
    }

    public static void g0(Object result) {
        if (result instanceof kl.m_2) {
            throw sneaky(((kl.m_2) result).a);
        }
        kotlin.ResultKt.throwOnFailure(result);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneaky(Throwable t) throws T {
        throw (T) t;
    }
}
