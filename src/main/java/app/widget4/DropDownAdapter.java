/*
 * ArrayAdapter whose drop-down list passes its key events, through DropDownKeyListener, to the
 * activity held in settingsActivity.
 */
package app.widget4;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import java.util.List;

public final class DropDownAdapter extends ArrayAdapter {
    public SettingsBase settingsActivity;

    @Override
    public final View getDropDownView(int position, View view, ViewGroup viewGroup) {
        // Runs on every row request, and each call replaces the last listener set on the same
        // parent.
        viewGroup.setOnKeyListener(new DropDownKeyListener(this));
        return super.getDropDownView(position, view, viewGroup);
    }

    public DropDownAdapter(Context context, int resource, List list) {
        super(context, resource, list);
    }
}
