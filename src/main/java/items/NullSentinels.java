package items;

/** Markers that stand in a list where an item is absent. */
public final class NullSentinels {
    public static final NullableItem EMPTY = new NullableItem() {
        @Override
        public String toString() {
            return "EMPTY";
        }
    };

    private NullSentinels() {
    }
}
