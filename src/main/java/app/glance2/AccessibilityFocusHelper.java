package app.glance2;

/**
 * Accessibility helpers shared by the pickers and widgets.
 */
public abstract class AccessibilityFocusHelper {
    /**
     * The platform tooltip type the picker's month buttons take. The tooltip types belong to the
     * phone maker's framework (its view reflector reads them); this framework has none, so the
     * answer is -1 and the buttons keep the plain tooltip.
     */
    public static int getTooltipType() {
        return -1;
    }

    /** The size unit a unit helper reports; null for helpers that are no size unit. */
    public units.SecurityTask getUnit() {
        return null;
    }

    /** The bytes in one unit step of a size unit helper; 1 for helpers that are no size unit. */
    public long getBytesPerUnit() {
        return 1L;
    }
}
