// Stand-in for Compose runtime's MovableContent (short name e1_2): composable content that can move in the tree.
package androidx.compose.runtime

class e1_2(val content: Any?)
