package messaging;

import android.os.Message;

/**
 * Receives the messages of a handler that holds it only weakly.
 */
public interface WeakMessageTarget {
    void handleMessage(Message message);
}
