// Stand-in for MPAndroidChart ValueFormatter under its short name: turns a value into a label.
package v7;

public class d_2 {
    /** The label for a value. */
    public String a(float value) {
        return getFormattedValue(value);
    }

    /** The same label under the library's own name; subclasses may override either. */
    public String getFormattedValue(float value) {
        return String.valueOf(Math.round(value));
    }
}
