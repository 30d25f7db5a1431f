package app.welnetix.capsule;

import na.DeepLinkResponseCallback;

/** Receives the JSON reply of a capsule action that the assistant asked for. */
public interface CapsuleCallback extends DeepLinkResponseCallback {
}
