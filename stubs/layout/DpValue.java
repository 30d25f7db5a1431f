// Stand-in for Glance's padding dimension: a value with its unit (the unit code as given by the caller).
package layout;

public final class DpValue {
    public final int unit;
    public final float value;

    public DpValue(int unit, float value) {
        this.unit = unit;
        this.value = value;
    }
}
