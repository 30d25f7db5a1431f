package lib.sm.app.core.base;

import android.content.res.Configuration;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the app's full-screen activities that host support fragments under the support action
 * bar (toolbar set by each screen).
 */
public abstract class SmBaseActivity extends AppCompatActivity {
    /** The configuration before the last change; null before the first. */
    protected Configuration previousConfigState;

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        boolean changed = previousConfigState == null || previousConfigState.diff(newConfig) != 0;
        onConfigurationChanged(changed);
        handleConfigurationChange(changed);
        refreshLayout(changed);
        onLayoutRefresh(changed);
        previousConfigState = new Configuration(newConfig);
    }

    /** Told after each configuration change whether it differs from the one before. */
    public void onConfigurationChanged(boolean changed) {
    }

    /** The same hook under the name other screens give it. */
    public void handleConfigurationChange(boolean changed) {
    }

    /** The same hook for screens that build their layout again after a change. */
    public void refreshLayout(boolean changed) {
    }

    /** Called when the window's configuration changed, so a screen can lay out its views again. */
    public void onLayoutRefresh(boolean refresh) {
    }
}
