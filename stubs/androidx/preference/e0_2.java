// Stand-in for AndroidX PreferenceViewHolder under its short name e0_2.
package androidx.preference;

import android.view.View;

public class e0_2 extends PreferenceViewHolder {
    public e0_2(View itemView) {
        super(itemView);
    }
}
