// Stand-in for the analytics SDK's log sender: the tracker hands it each log as a map of fields; it answers with
// the SDK's result code.
package app.bridge;

import android.content.Context;

import java.util.Map;

public abstract class LogSender {
    protected final Context context;
    protected final SaConfiguration configuration;

    protected LogSender(Context context, SaConfiguration configuration) {
        this.context = context;
        this.configuration = configuration;
    }

    public abstract int sendLog(Map<String, String> log);
}
