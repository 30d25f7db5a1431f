// Stand-in for the SESL preference caption: a plain, unselectable row of explanatory text.
package androidx.preference;

import android.content.Context;
import android.util.AttributeSet;

public class SeslPreferenceCaption extends Preference {
    public SeslPreferenceCaption(Context context, AttributeSet attrs) {
        super(context, attrs);
        mSelectable = false;
    }
}
