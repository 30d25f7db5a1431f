// Stand-in for Compose runtime ProvidedValue (short name w1_2): a local paired with the value provided for it.
package androidx.compose.runtime;

public final class w1_2 {
    public final CompositionLocal<?> local;
    public final Object value;

    public w1_2(CompositionLocal<?> local, Object value) {
        this.local = local;
        this.value = value;
    }
}
