package reading;

/**
 * A byte size as shown: the scaled value cut to two decimals, the formatted number, its unit and
 * the full text with the unit.
 */
public final class FormattedReading {
    public final float value;
    public final String number;
    public final ReadingScale scale;
    public final String text;

    public FormattedReading(float value, String number, ReadingScale scale, String text) {
        this.value = value;
        this.number = number;
        this.scale = scale;
        this.text = text;
    }
}
