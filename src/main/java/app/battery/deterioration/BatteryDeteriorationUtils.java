package app.battery.deterioration;

import android.content.Context;
import android.os.Bundle;

import callback.ResultCallback;

/**
 * Base of the handlers that the assistant's registry calls for an action id: the handler runs the
 * action and answers through the callback.
 */
public abstract class BatteryDeteriorationUtils {
    public abstract void dispatchLogEvent(Context context, String event, Bundle bundle, ResultCallback deepLinkResult);
}
