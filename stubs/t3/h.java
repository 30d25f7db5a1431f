// Stand-in for Glance ResourceColorProvider (short name h): the color of a color resource.
package t3;

import android.content.Context;

public final class h implements a_2 {
    /** The color resource id. */
    public final int a;

    public h(int resId) {
        a = resId;
    }

    @Override
    public long a(Context context) {
        return p0.m_2.b(context.getColor(a));
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof h && ((h) other).a == a;
    }

    @Override
    public int hashCode() {
        return a;
    }
}
