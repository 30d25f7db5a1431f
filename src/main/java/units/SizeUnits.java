/*
 * Byte multiples of powers of 1000: KILO 1000, MEGA 1000000, GIGA 1000000000.
 */
package units;

public abstract class SizeUnits
{
    /**
     * The double results are exact, so the casts to long lose nothing.
     */
    public static final long KILO = (long)Math.pow(1000D, 1.0D);
    public static final long MEGA = (long)Math.pow(1000D, 2D);
    public static final long GIGA = (long)Math.pow(1000D, 3D);

    static
    {
        Math.pow(1000D, 4D);
    }

}
