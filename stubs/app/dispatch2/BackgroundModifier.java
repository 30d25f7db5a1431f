// Stand-in for Glance BackgroundModifier: the background (a color provider or an image) drawn behind an element.
package app.dispatch2;

public final class BackgroundModifier implements z2.m_2 {
    public final Object background;

    public BackgroundModifier(Object background) {
        this.background = background;
    }
}
