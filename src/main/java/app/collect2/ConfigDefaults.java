package app.collect2;

/**
 * Defaults of the child selectors: the size a list of children starts with when the count of
 * children is not known.
 */
public final class ConfigDefaults {
    public static final int defaultLimit = 10;

    private ConfigDefaults() {
    }
}
