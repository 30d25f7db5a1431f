// Stand-in for Compose UI's Modifier.Node as called under the name modifier.NodeBase: a node of a modifier chain.
package modifier;

public class NodeBase {
}
