// Stand-in for Glance CornerRadiusModifier (as glancemodifiers.CornerRadiusModifier): rounds an element's corners by a
// radius.
package glancemodifiers;

public final class CornerRadiusModifier implements z2.m_2 {
    public final t3.Dimension radius;

    public CornerRadiusModifier(t3.Dimension radius) {
        this.radius = radius;
    }

    @Override
    public String toString() {
        return "CornerRadiusModifier(radius=" + radius + ")";
    }
}
