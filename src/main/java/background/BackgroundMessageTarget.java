package background;

import messaging.WeakMessageTarget;

/**
 * A target that handles the messages of a handler running on a background looper.
 */
public interface BackgroundMessageTarget extends WeakMessageTarget {
}
