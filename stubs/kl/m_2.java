// Stand-in for Kotlin's Result.Failure (short name m_2 in package kl): a failed result; {@code a} is its exception.
package kl;

import java.io.Serializable;
import java.util.Objects;

public final class m_2 implements Serializable {
    public final Throwable a;

    public m_2(Throwable exception) {
        a = exception;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof m_2 && Objects.equals(a, ((m_2) other).a);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(a);
    }

    @Override
    public String toString() {
        return "Failure(" + a + ")";
    }
}
