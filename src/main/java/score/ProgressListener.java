/*
 * Callbacks for an int progress value and a final score.
 */
package score;

public interface ProgressListener {
    void onProgress(int progress);

    void onFinish(int score);
}
