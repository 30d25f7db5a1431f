/*
 * Contract for creating a property object from a view holder and binding a property to a holder.
 */
package androidx.picker.features.observable;

import usage.AppUsageViewHolder;

public interface PropertyBinder {
    Object create(AppUsageViewHolder holder);
    void bind(Object property, AppUsageViewHolder holder);
}
