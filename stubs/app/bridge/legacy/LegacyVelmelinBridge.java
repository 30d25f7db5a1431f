// Stand-in for the analytics SDK's sender through the older log service of the platform. On a device without that service no log is taken: every
// send answers the SDK's "not available" code (-9) and nothing leaves the device.
package app.bridge.legacy;

import android.content.Context;

import app.bridge.LogSender;
import app.bridge.SaConfiguration;

import java.util.Map;

public final class LegacyVelmelinBridge extends LogSender {
    public static final int RESULT_NOT_AVAILABLE = -9;

    public LegacyVelmelinBridge(Context context, SaConfiguration configuration) {
        super(context, configuration);
    }

    @Override
    public int sendLog(Map<String, String> log) {
        return RESULT_NOT_AVAILABLE;
    }
}
