package reading;

/**
 * The factor between two byte units: 1024 for binary units, 1000 for decimal ones. Readers call the
 * factor holder base (with value) or unit (with factor); both are the same holder.
 */
public enum UnitSystem {
    BINARY(1024.0),
    DECIMAL(1000.0);

    public final Base base;

    UnitSystem(double value) {
        this.base = new Base(value);
    }

    public final Base getUnit() {
        return base;
    }

    public static final class Base {
        public final double value;

        Base(double value) {
            this.value = value;
        }

        public final double getFactor() {
            return value;
        }
    }
}
