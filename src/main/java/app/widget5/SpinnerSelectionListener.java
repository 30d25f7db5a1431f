/*
 * Forwards the selected spinner position to a callback and then refreshes the spinner's
 * description through WidgetSettingsFragment.
 */
package app.widget5;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.TextView;

import kotlin.jvm.functions.Function1;

public final class SpinnerSelectionListener implements AdapterView.OnItemSelectedListener {
    public final Function1<? super Integer, ?> callback;
    public final Spinner spinner;
    public final View container;
    public final TextView label;

    public SpinnerSelectionListener(Function1<? super Integer, ?> function1, Spinner spinner, View view, TextView textView) {
        this.callback = function1;
        this.spinner = spinner;
        this.container = view;
        this.label = textView;
    }

    @Override // android.widget.AdapterView.OnItemSelectedListener
    public final void onItemSelected(AdapterView adapterView, View view, int i, long j) {
        // The callback runs first, and the description is refreshed after it.
        this.callback.invoke(Integer.valueOf(i));
        WidgetSettingsFragment.updateSpinnerDescription(this.spinner, this.container, this.label);
    }

    /**
     * Clearing the selection leaves the callback and the description unchanged.
     */
    @Override // android.widget.AdapterView.OnItemSelectedListener
    public final void onNothingSelected(AdapterView adapterView) {
    }
}
