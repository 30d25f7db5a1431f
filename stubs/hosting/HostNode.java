// Stand-in for Compose UI LayoutNode as called under the name HostNode (package hosting): a node of a hosted
// layout.
package hosting;

public interface HostNode {
}
