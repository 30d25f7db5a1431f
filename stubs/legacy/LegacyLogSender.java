// Stand-in for the analytics SDK's sender factory: the sender for the platform's log service of the given API
// level (2 the newer service, any other the older one).
package legacy;

import android.content.Context;

import app.bridge.LogSender;
import app.bridge.SaConfiguration;
import app.bridge.legacy.LegacyVelmelinBridge;
import app.bridge.modern.ModernVelmelinBridge;

public final class LegacyLogSender {
    private LegacyLogSender() {
    }

    public static LogSender create(Context context, int apiLevel, SaConfiguration configuration) {
        return apiLevel == 2 ? new ModernVelmelinBridge(context, configuration)
                : new LegacyVelmelinBridge(context, configuration);
    }
}
