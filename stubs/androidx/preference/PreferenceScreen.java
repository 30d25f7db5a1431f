// Stand-in for AndroidX PreferenceScreen: the root of a preference hierarchy; nested inside another
// screen it is one row, whose children show when it is opened.
package androidx.preference;

import android.content.Context;
import android.util.AttributeSet;

public final class PreferenceScreen extends PreferenceGroup {
    public PreferenceScreen(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected boolean isOnSameScreenAsChildren() {
        return false;
    }
}
