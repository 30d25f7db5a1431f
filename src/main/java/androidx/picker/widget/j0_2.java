/*
 * Callback given a number picker with its old and new value.
 */
package androidx.picker.widget;

public interface j0_2 {
    void b(SeslNumberPicker seslNumberPicker, int oldValue, int newValue);
}
