package ui.layout;

import modifier.Modifier;

public abstract class FillSpecs {
    public static final FillFactory horizontal = new FillFactory(Orientation.Horizontal);

    /**
     * Applies the same fraction to both axes.
     */
    public static final Modifier fill(Modifier modifier, float fraction) {
        return modifier.then(new FixedSizeModifier(fraction, fraction));
    }
}
