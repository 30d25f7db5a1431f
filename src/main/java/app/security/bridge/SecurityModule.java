package app.security.bridge;

import android.content.Context;

import app.glance.TaggedHolder;

/**
 * One security module of the security screen: started with the holder its results go to, stopped
 * when the screen's view model is cleared. state is what the module last found (null if nothing).
 */
public abstract class SecurityModule {
    public Context context;
    public TaggedHolder resultHolder;

    public void start(TaggedHolder holder) {
        this.resultHolder = holder;
    }

    public void stop() {
        this.resultHolder = null;
    }

    public abstract Object getState();
}
