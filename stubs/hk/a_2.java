// Stand-in for short-named helpers a_2 (package hk) as the code calls them: g0 is Kotlin's Result throwOnFailure, which
// rethrows the exception of a failed result (the standard library's or its stand-in kl.m_2) and passes any other value;
// k (an analytics SDK collection helper) gives a map's entries as text (keys and values by toString, a null value
// stays null).
package hk;

import java.util.LinkedHashMap;
import java.util.Map;

public final class a_2 {
    private a_2() {
    }

    public static void g0(Object result) {
        if (result instanceof kl.m_2) {
            throw sneaky(((kl.m_2) result).a);
        }
        kotlin.ResultKt.throwOnFailure(result);
    }

    public static Map<String, String> k(Map<?, ?> map) {
        Map<String, String> result = new LinkedHashMap<>();
        for (Map.Entry<?, ?> entry : map.entrySet()) {
            result.put(String.valueOf(entry.getKey()), entry.getValue() == null ? null : entry.getValue().toString());
        }
        return result;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneaky(Throwable t) throws T {
        throw (T) t;
    }
}
