package na;

/**
 * Receives the JSON reply of a deep-link action.
 */
public interface ResponseCallback2 {
    void onResponse(String response);
}
