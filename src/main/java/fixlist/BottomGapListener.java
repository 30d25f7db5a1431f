package fixlist;

/**
 * Takes the height of the bottom bar that the end of a fix list must stay clear of.
 */
public interface BottomGapListener {
    void setBottomGap(int gap);
}
