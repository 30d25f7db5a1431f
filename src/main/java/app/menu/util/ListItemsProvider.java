package app.menu.util;

/**
 * A status card's text, as the fix screens drive it: set it at once or animated, read it, and
 * stop or clear its animation.
 */
public interface ListItemsProvider {
    /** Shows the text at once. */
    void setText2(String text);

    String getText();

    /** Keeps the text to show on the next showAnimated. */
    void setPendingText(String text);

    /** Shows the pending text with its animation. */
    void showAnimated();

    void cancelAnimation();

    /** Removes the text views the card added. */
    void removeViews();
}
