// Stand-in for the SESL theme resource: a resource id (or value) chosen for a context's theme.
package androidx.appcompat.oneui.common.internal.resource;

import android.content.Context;

public abstract class ThemeResource<T> {
    public abstract T getResource(Context context);
}
