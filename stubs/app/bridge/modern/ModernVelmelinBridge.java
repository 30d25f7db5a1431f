// Stand-in for the analytics SDK's sender through the log provider of the analytics service app. On a device without that service no log is taken: every
// send answers the SDK's "not available" code (-9) and nothing leaves the device.
package app.bridge.modern;

import android.content.Context;

import app.bridge.LogSender;
import app.bridge.SaConfiguration;

import java.util.Map;

public final class ModernVelmelinBridge extends LogSender {
    public static final int RESULT_NOT_AVAILABLE = -9;

    public ModernVelmelinBridge(Context context, SaConfiguration configuration) {
        super(context, configuration);
    }

    @Override
    public int sendLog(Map<String, String> log) {
        return RESULT_NOT_AVAILABLE;
    }
}
