// Stand-in for the analytics SDK's log agent client: hands one event log (app id, log type, time,
// body) to the device's log agent and answers its result code.
package logsender;

public interface EventSender {
    int send(String appId, String logType, long timestamp, String payload);
}
