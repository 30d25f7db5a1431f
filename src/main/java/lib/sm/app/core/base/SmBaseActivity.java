package lib.sm.app.core.base;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the app's full-screen activities that host support fragments under the support action
 * bar (toolbar set by each screen).
 */
public abstract class SmBaseActivity extends AppCompatActivity {
}
