// Stand-in for the SESL app picker's pending list listener entry (short name e_2): the picker view (a) whose
// adapter takes a submitted list, and the callback (b) run after it.
package androidx.picker.widget;

public final class e_2 {
    public final SeslAppPickerView a;
    public final Runnable b;

    public e_2(SeslAppPickerView pickerView, Runnable callback) {
        this.a = pickerView;
        this.b = callback;
    }
}
