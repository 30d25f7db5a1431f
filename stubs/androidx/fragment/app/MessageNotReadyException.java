// Stand-in for protobuf's UninitializedMessageException (the code holds it under this name): thrown
// when a parsed message misses required fields.
package androidx.fragment.app;

public class MessageNotReadyException extends RuntimeException {
    public MessageNotReadyException() {
        super("Message was missing required fields.  (Lite runtime could not determine which fields were missing).");
    }
}
