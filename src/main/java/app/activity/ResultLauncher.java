package app.activity;

import android.content.Intent;

import androidx.activity.result.ActivityResultLauncher;

/** A registered launcher for an activity result; unregister() ends the registration. */
public final class ResultLauncher extends e.b_2<Object> {
    private final ActivityResultLauncher<Intent> launcher;

    public ResultLauncher(ActivityResultLauncher<Intent> launcher) {
        this.launcher = launcher;
    }

    /** Starts the activity of the intent; its result goes to the registered callback. */
    public void launch(Intent intent) {
        launcher.launch(intent);
    }

    @Override
    public void a(Object input) {
        launch((Intent) input);
    }

    @Override
    public void b() {
        launcher.unregister();
    }

    public void unregister() {
        b();
    }
}
