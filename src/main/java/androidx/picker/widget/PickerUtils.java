/*
 * Declares a final class with no members, so it has no behaviour.
 */
package androidx.picker.widget;

public final class PickerUtils {
}
