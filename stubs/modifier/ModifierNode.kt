// Stand-in name for Compose UI's Modifier.Node as called under modifier.ModifierNode; it is the
// modifiernode.ModifierNode stand-in.
package modifier

typealias ModifierNode = modifiernode.ModifierNode
