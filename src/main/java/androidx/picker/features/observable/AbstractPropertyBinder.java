/*
 * Base for property binders that keeps the given app entry item as an untyped delegate.
 */
package androidx.picker.features.observable;

import entry.AppEntryItem;

public abstract class AbstractPropertyBinder implements PropertyBinder {
    public Object delegate;

    public AbstractPropertyBinder(AppEntryItem entryItem) {
        delegate = entryItem;
    }
}
