// Stand-in for the SESL app picker's "all apps" switch: on while every app is selected, and
// turning it on selects them all.
package androidx.picker.loader.select;

import java.util.ArrayList;
import java.util.List;

public class AllAppsSelectableItem extends SelectableItem {
    public final List<SelectableItem> children = new ArrayList<>();
    private boolean syncing;

    public void addChild(SelectableItem child) {
        children.add(child);
        child.addListener(v -> {
            if (!syncing) {
                syncing = true;
                super.setValue(allSelected());
                syncing = false;
            }
        });
        super.setValue(allSelected());
    }

    private boolean allSelected() {
        if (children.isEmpty()) {
            return false;
        }
        for (SelectableItem c : children) {
            if (!c.getValue()) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void setValue(boolean selected) {
        syncing = true;
        for (SelectableItem c : children) {
            c.setValue(selected);
        }
        syncing = false;
        super.setValue(selected);
    }
}
