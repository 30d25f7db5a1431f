/*
 * Maps an axis value to a label by truncating it to an index into labels, and returns an empty
 * string when that index falls outside the list.
 */
package app.battery.usage2;

import java.util.ArrayList;

public final class StringAxisFormatter extends v7.d_2 {
    public final ArrayList labels;
    public final int mode;

    public StringAxisFormatter(ArrayList arrayList, int i) {
        this.labels = arrayList;
        this.mode = i;
    }

    @Override // v7.d_2
    public final String a(float f) {
        ArrayList arrayList = this.labels;
        // The int cast truncates toward zero, so 2.7 gives index 2 and -0.5 gives index 0. -1.2
        // gives -1 and therefore an empty string.
        int i = (int) f;
        String str = "";
        if (i >= 0 && i < arrayList.size()) {
            int i2 = this.mode;
            // Modes 100 and 101 return the same label as any other mode.
            if (i2 == 100 || i2 == 101) {
                return (String) arrayList.get(i);
            }
            return (String) arrayList.get(i);
        }
        return str;
    }
}
