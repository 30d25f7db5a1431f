// Stand-in for AndroidX PreferenceCategory: a titled group whose children show as rows below its
// header row.
package androidx.preference;

import android.content.Context;
import android.util.AttributeSet;

public class PreferenceCategory extends PreferenceGroup {
    public PreferenceCategory(Context context) {
        this(context, null);
    }

    public PreferenceCategory(Context context, AttributeSet attrs) {
        super(context, attrs);
        mSelectable = false;
    }

    public PreferenceCategory(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mSelectable = false;
    }

    @Override
    public boolean isEnabled() {
        return false;
    }
}
