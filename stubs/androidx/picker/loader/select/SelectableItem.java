// Stand-in for the SESL app picker's SelectableItem: an on/off selection that tells its listeners
// when it changes.
package androidx.picker.loader.select;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

public class SelectableItem {
    private boolean value;
    private final List<Consumer<Boolean>> listeners = new ArrayList<>();

    public SelectableItem() {
    }

    public SelectableItem(boolean initial) {
        value = initial;
    }

    public boolean getValue() {
        return value;
    }

    public boolean isSelected() {
        return value;
    }

    public void setValue(boolean selected) {
        if (value == selected) {
            return;
        }
        value = selected;
        for (Consumer<Boolean> l : new ArrayList<>(listeners)) {
            l.accept(selected);
        }
    }

    /** Sets the value without telling the listeners. */
    public void setValueSilence(boolean selected) {
        value = selected;
    }

    public void toggle() {
        setValue(!value);
    }

    public void addListener(Consumer<Boolean> listener) {
        listeners.add(listener);
    }

    public void removeListener(Consumer<Boolean> listener) {
        listeners.remove(listener);
    }
}
