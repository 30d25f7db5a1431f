// Stand-in for the cloud SDK's payload of a push message (short package json), read from the
// message's data text.
package json;

public class PushData {
    public PushData() {}
}
