package app.powermode3;

import android.content.Context;

/**
 * The type under which power-mode settings are held and cast (PowerModeMenuItem,
 * InteractiveGuideStateManager); its state handling lives in DebugIntentSender.
 */
public abstract class PowerModeConfig2 extends DebugIntentSender {
    public PowerModeConfig2(Context context) {
        super(context);
    }
}
