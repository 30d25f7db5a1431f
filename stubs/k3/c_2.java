// Stand-in for Glance DayNightColorProvider (package k3 is glance material's short package): one color by day, one
// by night.
package k3;

import android.content.Context;
import android.content.res.Configuration;

public final class c_2 implements t3.a_2 {
    /** The packed day and night colors. */
    public final long a;
    public final long b;

    public c_2(long day, long night) {
        a = day;
        b = night;
    }

    @Override
    public long a(Context context) {
        boolean night = (context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK)
                == Configuration.UI_MODE_NIGHT_YES;
        return night ? b : a;
    }
}
