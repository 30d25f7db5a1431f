// Stand-in for Kotlin's Result companion helpers as called under the short name n_2 (package kl):
// a(value) is exceptionOrNull, the exception of a failed result (m_2) and null for any other value.
package kl;

public final class n_2 {
    private n_2() {
    }

    public static Throwable a(Object result) {
        return result instanceof m_2 ? ((m_2) result).a : null;
    }
}
