// Stand-in for Glance appwidget's clickable modifier (as modifiers.ClickModifiers): the modifier followed by an
// ActionModifier (a3.b_2) for the action. The element tree draws no ripple, so the ripple resource is not kept.
package modifiers;

public final class ClickModifiers {
    private ClickModifiers() {
    }

    public static z2.n_2 clickable(z2.n_2 modifier, a3.a_2 action, int rippleResId) {
        return modifier.d(new a3.b_2(action));
    }
}
