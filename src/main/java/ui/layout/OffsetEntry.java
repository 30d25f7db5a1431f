package ui.layout;

import modifier.OffsetPair;

/** One alignment entry: the alignment it stands for and whether it was built forward (unbounded) or not. */
public final class OffsetEntry {
    public final OffsetPair key;
    public final boolean isForward;

    public OffsetEntry(OffsetPair key, boolean isForward) {
        this.key = key;
        this.isForward = isForward;
    }
}
