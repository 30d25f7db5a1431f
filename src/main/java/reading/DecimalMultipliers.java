/*
 * Holds powers of 1000 as long constants: KILO 1000, MEGA 1,000,000 and GIGA 1,000,000,000.
 */
package reading;

public abstract class DecimalMultipliers {
    public static final long KILO = (long) Math.pow(1000.0, 1);
    public static final long MEGA = (long) Math.pow(1000.0, 2);
    public static final long GIGA = (long) Math.pow(1000.0, 3);

    static {
        Math.pow(1000.0, 4);
    }
}
