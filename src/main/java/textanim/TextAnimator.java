package textanim;

/**
 * Shows a status text in a row and animates it in. prepare lays the text out hidden, play runs the
 * animation, start does both; stop ends a running animation with the text fully shown, release
 * takes the text views out of the row again.
 */
public interface TextAnimator {
    void prepare(String text);

    void play();

    void start(String text);

    void stop();

    void release();

    String getText();
}
