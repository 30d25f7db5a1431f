// Stand-in for a Glance appwidget modifier element that carries no value (short name g_2; the mark that makes an
// element the widget's background): a fold over a modifier finds it by its type.
package b3;

public final class g_2 implements z2.m_2 {
    @Override
    public String toString() {
        return "AppWidgetBackgroundModifier";
    }
}
