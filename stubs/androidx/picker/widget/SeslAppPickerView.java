// Stand-in for the SESL app picker view: its adapter holder (Y2) is set once the list has an adapter.
package androidx.picker.widget;

import androidx.picker.adapter.AppPickerAdapter;

public class SeslAppPickerView {
    public AdapterHolder Y2;

    /** The adapter the picker's list shows. */
    public static final class AdapterHolder {
        public final AppPickerAdapter adapter;

        public AdapterHolder(AppPickerAdapter adapter) {
            this.adapter = adapter;
        }
    }
}
