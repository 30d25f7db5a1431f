// Stand-in for Compose UI's semantics id provider as called under the name platform.IdProvider: gives ids to nodes.
package platform;

public interface IdProvider {
    long id();
}
