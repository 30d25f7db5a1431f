package app.textanim;

/**
 * The summary text under a fix page's header: setText shows a text at once, updateText lays a new
 * text out hidden and startAnimation animates it in.
 */
public interface TextAnimationController {
    void setText(String text);

    void updateText(String text);

    void startAnimation();
}
