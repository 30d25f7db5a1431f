// Stand-in for a client bound to the security bridge service.
package bridge;

public interface BridgeClient {
}
