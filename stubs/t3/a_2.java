// Stand-in for Glance ColorProvider (package t3 is glance unit's short package): gives a color for a context.
package t3;

import android.content.Context;

public interface a_2 {
    /** The packed color (see p0.m_2) in {@code context}. */
    long a(Context context);
}
