// Stand-in for the SESL scrollable marker: a view that scrolls its content.
package androidx.core.widget;

public interface SeslScrollable {
}
