// Stand-in for the analytics SDK's bound log agent client, as the tracker holds it before sending.
package logsender;

public interface SenderClient extends EventSender {
}
