// Stand-in for Material TabLayout.TabView under its short name: the view of one tab.
package k9;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

public class k_2 extends TextView {
    public k_2(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setSingleLine(true);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);
        setClickable(true);
        setFocusable(true);
    }
}
