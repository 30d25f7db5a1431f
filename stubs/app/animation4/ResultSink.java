// Stand-in for Lottie's root composition layer, under the name the code gives it: takes the
// drawable's progress.
package app.animation4;

public interface ResultSink {
    void setProgress(float progress);

    default void r(float progress) {
        setProgress(progress);
    }
}
