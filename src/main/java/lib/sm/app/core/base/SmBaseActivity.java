package lib.sm.app.core.base;

import android.content.res.Configuration;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the app's full-screen activities that host support fragments under the support action
 * bar (toolbar set by each screen).
 */
public abstract class SmBaseActivity extends AppCompatActivity {

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        onLayoutRefresh(true);
    }

    /** Called when the window's configuration changed, so a screen can lay out its views again. */
    public void onLayoutRefresh(boolean refresh) {
    }
}
