package progress;

import android.widget.ProgressBar;

/**
 * Moves a progress bar; a task posts setProgress(100) to it when the work it shows is done.
 */
public class ProgressController {
    public final ProgressBar progressBar;

    public ProgressController(ProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    public void setProgress(int progress) {
        if (progressBar != null) {
            progressBar.setProgress(progress);
        }
    }
}
