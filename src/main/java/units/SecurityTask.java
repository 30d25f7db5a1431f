package units;

/** The two size unit systems: binary (steps of 1024) and decimal (steps of 1000). */
public enum SecurityTask {
    BINARY(new Base(1024.0d)),
    DECIMAL(new Base(1000.0d));

    public final Base base;

    SecurityTask(Base base) {
        this.base = base;
    }

    /** The step between two units. */
    public static final class Base {
        public final double value;

        public Base(double value) {
            this.value = value;
        }
    }
}
