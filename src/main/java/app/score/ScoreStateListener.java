/*
 * Callback for start and stop events, each carrying an int.
 */
package app.score;

public interface ScoreStateListener {
    void onOptStarted(int i);

    void onOptStopped(int i);
}
