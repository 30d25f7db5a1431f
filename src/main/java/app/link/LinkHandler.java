package app.link;

/** A screen that opens the links of its texts. */
public interface LinkHandler {
    void handleLink(String url);
}
