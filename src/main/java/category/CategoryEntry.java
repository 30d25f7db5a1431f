package category;

import ui.ManagedItem;

/** A dashboard category under the name the menu rows' click handler uses: its switch action. */
public abstract class CategoryEntry extends ManagedItem {
    /** The same as isAvailable. */
    public boolean isActionable() {
        return isAvailable();
    }

    /** The same as onSwitchToggled. */
    public void performAction() {
        onSwitchToggled();
    }
}
