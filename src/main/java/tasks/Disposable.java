package tasks;

/** A registration or binding that can be undone once. */
public interface Disposable {
    void dispose();
}
