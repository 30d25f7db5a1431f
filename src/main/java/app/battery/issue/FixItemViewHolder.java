/*
 * Pairs a fix list row's binding with the FixAdapter that created it, so that onBindItem can reach
 * both the adapter's icon loader and the binding's views.
 */
package app.battery.issue;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.BatteryIssueItemBindingBase;

public final class FixItemViewHolder extends RecyclerView.ViewHolder {
    public final FixAdapter adapter;
    public final BatteryIssueItemBindingBase binding;

    public FixItemViewHolder(FixAdapter adapter, BatteryIssueItemBindingBase binding) {
        super(binding.c);
        this.adapter = adapter;
        this.binding = binding;
    }
}
