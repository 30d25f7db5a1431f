// Stand-in for Kotlin's Result helpers as called under the short name a_2 (package hk): g0 is throwOnFailure, which
// rethrows the exception of a failed result (the standard library's or its stand-in kl.m_2) and passes any other value.
// Under the same short name, k gives a map's entries as text (keys and values by toString, a null value stays null), as
// the analytics SDK calls it.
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

    public static java.util.Map<String, String> k(java.util.Map<?, ?> map) {
        java.util.LinkedHashMap<String, String> result = new java.util.LinkedHashMap<>();
        for (java.util.Map.Entry<?, ?> entry : map.entrySet()) {
            result.put(String.valueOf(entry.getKey()), entry.getValue() == null ? null : entry.getValue().toString());
        }
        return result;
    }
}
