package app.powermode3;

import android.content.Context;

/**
 * The type under which power-mode settings are held and cast (PowerModeMenuItem,
 * InteractiveGuideStateManager); its state handling lives in DebugIntentSender.
 */
public abstract class PowerModeSetting extends DebugIntentSender {
    public PowerModeSetting(Context context) {
        super(context);
    }
}
