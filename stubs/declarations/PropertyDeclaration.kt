// Stand-in for Kotlin reflection's PropertyDescriptor as called under the name PropertyDeclaration: whether the
// property is mutable, and its dispatch (firstReceiver) and extension (secondReceiver) receivers, null when absent.
package declarations

interface PropertyDeclaration : descriptors.CallableDeclaration {
    val mutable: Boolean
    val firstReceiver: Any?
    val secondReceiver: Any?
}
