package app.welnetix.capsule;

import na.ResponseCallback2;

/** Receives the JSON reply of a capsule action that the assistant asked for. */
public interface CapsuleCallback extends ResponseCallback2 {
}
