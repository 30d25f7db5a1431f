// Stand-in for Compose runtime helpers called under the short name m_2: updateChangedFlags, the node Updater's set,
// mutableStateOf, staticCompositionLocalOf, CompositionLocalProvider and the invalid-applier error.
package androidx.compose.runtime;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

@SuppressWarnings({"rawtypes", "unchecked"})
public class m_2 {
    /** Base of the project's own runtime class that extends this name (i2_2). */
    protected m_2() {
    }

    /** updateChangedFlags: keeps the "changed" and "static" bits and turns "uncertain" into "same". */
    public static int v(int flags) {
        int lowBits = flags & 0x12492492;
        int highBits = flags & 0x24924924;
        return (flags & 0xC0000000) | (lowBits | (highBits >> 1)) | (highBits & (lowBits << 1));
    }

    /** Thrown when a node is emitted into an applier of the wrong kind. */
    public static void k() {
        throw new IllegalStateException("Invalid applier");
    }

    /** Updater.set: applies {@code setter} to the current node when inserting or when the value changed. */
    public static void s(v_2 composer, Object value, Function2 setter) {
        if (composer.Q || !java.util.Objects.equals(composer.L(), value)) {
            composer.g0(value);
            composer.b(value, setter);
        }
    }

    /** mutableStateOf. */
    public static f1_2 q(Object value) {
        return new f1_2(value);
    }

    /** staticCompositionLocalOf. */
    public static h3 t(Function0 defaultFactory) {
        return new h3(defaultFactory);
    }

    /** CompositionLocalProvider with one value. */
    public static void a(w1_2 value, Function2 content, v_2 composer, int changed) {
        a(new w1_2[] {value}, content, composer, changed);
    }

    /** CompositionLocalProvider. */
    public static void a(w1_2[] values, Function2 content, v_2 composer, int changed) {
        composer.startProviders(values);
        try {
            content.invoke(composer, (changed >> 3) & 0xE);
        } finally {
            composer.endProviders();
        }
    }
}
