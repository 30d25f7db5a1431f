package views;

/** An open search that its dialog can close, with or without animation. */
public interface SearchRunnable {
    void close(boolean animate);
}
