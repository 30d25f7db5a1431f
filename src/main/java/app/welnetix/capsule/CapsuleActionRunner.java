/*
 * Stores the arguments of one capsule action. When run, it passes them, together with the
 * provider's Context, to dispatchEvent on the restriction held by the given AppState.
 */
package app.welnetix.capsule;

import android.content.Context;
import android.os.Bundle;

import com.samsung.android.sdk.bixby2.provider.CapsuleProvider;

import app.state.AppState;

/**
 * Capsule action runnable
 */
public final class CapsuleActionRunner implements Runnable {
    public final CapsuleProvider provider;
    public final AppState appState;
    public final String actionId;
    public final Bundle data;
    public final CapsuleCallback callback;

    public CapsuleActionRunner(CapsuleProvider capsuleProvider, AppState appState, String actionId, Bundle data,
            CapsuleCallback callback) {
        this.provider = capsuleProvider;
        this.appState = appState;
        this.actionId = actionId;
        this.data = data;
        this.callback = callback;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // The provider's Context is fetched each time run executes, not when the runner is built.
        this.appState.restriction.dispatchEvent(this.provider.getContext(), this.actionId, this.data, this.callback);
    }
}
