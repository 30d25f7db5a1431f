// Stand-in for Compose UI's Alignment companion as called under the name modifier.OffsetKeys: the nine alignments.
package modifier;

public final class OffsetKeys {
    public static final OffsetPair topStart = new OffsetPair(-1f, -1f);
    public static final OffsetPair topCenter = new OffsetPair(0f, -1f);
    public static final OffsetPair topEnd = new OffsetPair(1f, -1f);
    public static final OffsetPair centerStart = new OffsetPair(-1f, 0f);
    public static final OffsetPair center = new OffsetPair(0f, 0f);
    public static final OffsetPair centerEnd = new OffsetPair(1f, 0f);
    public static final OffsetPair bottomStart = new OffsetPair(-1f, 1f);
    public static final OffsetPair bottomCenter = new OffsetPair(0f, 1f);
    public static final OffsetPair bottomEnd = new OffsetPair(1f, 1f);

    private OffsetKeys() {
    }
}
