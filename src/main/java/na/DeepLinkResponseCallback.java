package na;

/**
 * Receives the JSON reply of a deep-link action.
 */
public interface DeepLinkResponseCallback {
    void onResponse(String response);
}
