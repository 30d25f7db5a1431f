// Stand-in for Compose UI's BiasAlignment as called under the name modifier.OffsetPair: horizontal and vertical bias,
// -1 start or top, 0 center, 1 end or bottom.
package modifier;

public class OffsetPair {
    public final float horizontalBias;
    public final float verticalBias;

    public OffsetPair(float horizontalBias, float verticalBias) {
        this.horizontalBias = horizontalBias;
        this.verticalBias = verticalBias;
    }
}
