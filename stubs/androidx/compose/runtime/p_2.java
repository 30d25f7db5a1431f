// Stand-in for Compose runtime Composer.Companion (short name p_2): {@code a} is the marker of an empty slot.
package androidx.compose.runtime;

public final class p_2 {
    public static final Object a = new Object() {
        @Override
        public String toString() {
            return "Empty";
        }
    };

    private p_2() {
    }
}
