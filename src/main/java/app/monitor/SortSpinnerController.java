package app.monitor;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import app.common.ui.IntValueListener;

/**
 * The sort choice of a list's sort header: the first spinner inside the header, filled from a
 * string array, tells the listener the index picked.
 */
public final class SortSpinnerController {
    public final View container;
    public final Spinner spinner;

    public SortSpinnerController(View container) {
        this.container = container;
        this.spinner = findSpinner(container);
    }

    private static Spinner findSpinner(View view) {
        if (view instanceof Spinner) {
            return (Spinner) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                Spinner found = findSpinner(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Fills the spinner from arrayRes, selects the given index and reports later picks. */
    public void sortInit(Context context, int selection, IntValueListener listener, int arrayRes) {
        if (spinner == null) {
            return;
        }
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(
                context, arrayRes, android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
        if (selection >= 0 && selection < adapter.getCount()) {
            spinner.setSelection(selection, false);
        }
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                listener.onValueChanged2(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /** Lets the header and its spinner take clicks. */
    public void enableClick() {
        container.setClickable(true);
        if (spinner != null) {
            spinner.setEnabled(true);
        }
    }
}
