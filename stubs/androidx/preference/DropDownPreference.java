// Stand-in for AndroidX DropDownPreference: a list preference.
package androidx.preference;

import android.content.Context;
import android.util.AttributeSet;

public class DropDownPreference extends ListPreference {
    public DropDownPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
