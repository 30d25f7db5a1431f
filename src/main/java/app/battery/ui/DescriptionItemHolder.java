/*
 * Description row holder; bindItem does nothing because the adapter sets the text and content
 * description itself.
 */
package app.battery.ui;

import android.view.View;

import app.battery5.Metrics;
import app.ui.binding.DescriptionTextBaseBinding;

public final class DescriptionItemHolder extends BaseItemHolder {
    public DescriptionTextBaseBinding binding;

    @Override
    public final void bindItem(Metrics metrics) {

    }

    public DescriptionItemHolder(View view) {
        super(view);
    }
}
