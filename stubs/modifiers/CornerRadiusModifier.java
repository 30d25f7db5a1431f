// Stand-in for Glance appwidget CornerRadiusModifier (as modifiers.CornerRadiusModifier): rounds an element's corners
// by a radius in dp.
package modifiers;

public final class CornerRadiusModifier implements z2.m_2 {
    public final float radius;

    public CornerRadiusModifier(float radius) {
        this.radius = radius;
    }

    @Override
    public String toString() {
        return "CornerRadiusModifier(radius=" + radius + ")";
    }
}
