// Stand-in for Glance AppWidgetId (package b3 is glance appwidget's short package, p_2 AppWidgetId): the GlanceId of
// an app widget; ids from Int.MIN_VALUE to -2 are the fake ids of previews and sized compositions.
package b3;

import androidx.glance.GlanceId;

public final class p_2 implements GlanceId {
    public final int a;

    public p_2(int appWidgetId) {
        a = appWidgetId;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof p_2 && ((p_2) other).a == a;
    }

    @Override
    public int hashCode() {
        return a;
    }

    @Override
    public String toString() {
        return "AppWidgetId(appWidgetId=" + a + ")";
    }

    public int getValue() {
        return a;
    }
}
