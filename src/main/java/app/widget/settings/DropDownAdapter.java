/*
 * Array adapter for a settings drop-down that, each time a drop-down row view is built, puts on
 * the list's parent a key listener forwarding key events to the activity stored in its public
 * field; that field must be set before any key arrives.
 */
package app.widget.settings;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import java.util.List;

public final class DropDownAdapter extends ArrayAdapter {

    public WidgetSettingsBaseActivity activity;

    public DropDownAdapter(Context context, int textViewResourceId, List objects) {
        super(context, textViewResourceId, objects);
    }

    @Override
    public final View getDropDownView(int position, View convertView, ViewGroup parent) {
        parent.setOnKeyListener(new KeyForwardListener(this));
        return super.getDropDownView(position, convertView, parent);
    }
}
