// Stand-in for Compose UI's Constraints constructor as called under the name unit.ConstraintsBuilder: packs min and
// max width and height (a max of Integer.MAX_VALUE is unbounded) in the layout ConstraintUtils reads, choosing the
// first width/height bit split that holds them.
package unit;

public final class ConstraintsBuilder {
    private static final int[] OFFSETS = {0, 2, 3, 5};

    private ConstraintsBuilder() {
    }

    public static long build(int minWidth, int maxWidth, int minHeight, int maxHeight) {
        if (minWidth < 0 || minHeight < 0 || maxWidth < minWidth || maxHeight < minHeight) {
            throw new IllegalArgumentException("Bad constraints " + minWidth + ".." + maxWidth + " x " + minHeight + ".." + maxHeight);
        }
        long maxW = maxWidth == ConstraintUtils.INFINITY ? 0 : maxWidth + 1L;
        long maxH = maxHeight == ConstraintUtils.INFINITY ? 0 : maxHeight + 1L;
        long needW = Math.max(minWidth, maxW);
        long needH = Math.max(minHeight, maxH);
        for (int focus = 0; focus < 4; focus++) {
            int w = 13 + OFFSETS[focus];
            int h = 18 - OFFSETS[focus];
            if (needW < (1L << w) && needH < (1L << h)) {
                return focus | (long) minWidth << 2 | (long) minHeight << (2 + w) | maxW << 33 | maxH << (33 + w);
            }
        }
        throw new IllegalArgumentException("Constraints too large: " + needW + " x " + needH);
    }
}
