// Stand-in for Glance SemanticsModifier (package o3): a modifier element carrying semantics properties.
package o3;

public final class SemanticsModifier implements z2.m_2 {
    public final SemanticsConfiguration configuration;

    public SemanticsModifier(SemanticsConfiguration configuration) {
        this.configuration = configuration;
    }

    public SemanticsConfiguration getConfiguration() {
        return configuration;
    }
}
