package callback;

import na.DeepLinkResponseCallback;

/**
 * Receives the result of an action; the reply that DeepLinkHelper sends as a JSON string arrives
 * here too.
 */
public interface ResultCallback extends DeepLinkResponseCallback {
    void onResult(Object result);

    /** The pending result was dropped; by default nothing is done. */
    default void onCleared() {
    }

    @Override
    default void onResponse(String response) {
        onResult(response);
    }
}
