package app.result;

/**
 * The reply to one backup or restore request of the device-to-device transfer app: the reply
 * action, the result (0 success, 1 failure), the helper's error code and the request's source and
 * session time echoed back.
 */
public final class RestoreResult {
    public Object action;
    public int result;
    public int errorCode;
    public Object source;
    public Object time;
}
