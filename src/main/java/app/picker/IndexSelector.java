package app.picker;

import android.view.View;

import java.util.ArrayList;

/**
 * A row of options of which one is picked: the option views, the picked index and what to tell
 * when an option is picked (the widget settings action, called with the index).
 */
public class IndexSelector {
    public final ArrayList<View> options = new ArrayList<>();
    public int selectedIndex;
    public Object onSelected;

    /** Shows the option at selectedIndex as selected and the others not. */
    public void refresh() {
        for (int i = 0; i < options.size(); i++) {
            options.get(i).setSelected(i == selectedIndex);
        }
    }
}
