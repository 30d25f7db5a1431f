// Stand-in for the SESL number picker's value formatter interface (short name g0_2), which the picker's two-digit
// formatter k0_2 implements; no member of it is called.
package androidx.picker.widget;

public interface g0_2 {
}
