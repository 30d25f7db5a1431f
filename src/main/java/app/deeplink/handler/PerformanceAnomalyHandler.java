package app.deeplink.handler;

import android.content.Context;
import android.os.Bundle;

import app.battery.deterioration.BatteryDeteriorationUtils;
import app.welnetix.WelnetixActionHandler;
import callback.ResultCallback;

/**
 * The handler registered for the performance anomaly actions (get and fix anomalies, control
 * options, power saving mode): each event is handled by the welnetix action handler of those
 * actions, which replies through the caller's callback.
 */
public final class PerformanceAnomalyHandler extends BatteryDeteriorationUtils {
    public final WelnetixActionHandler handler = new WelnetixActionHandler();

    @Override
    public void dispatchLogEvent(Context context, String event, Bundle bundle, ResultCallback deepLinkResult) {
        handler.dispatchEvent(context, event, bundle, deepLinkResult);
    }
}
