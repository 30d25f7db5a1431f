// Stand-in for Glance FixedColorProvider (short name g_2): always the same color.
package t3;

import android.content.Context;

public final class g_2 implements a_2 {
    /** The packed color. */
    public final long a;

    public g_2(long color) {
        a = color;
    }

    @Override
    public long a(Context context) {
        return a;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof g_2 && ((g_2) other).a == a;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(a);
    }

    @Override
    public String toString() {
        return "FixedColorProvider(color=" + Integer.toHexString(p0.m_2.p(a)) + ")";
    }
}
