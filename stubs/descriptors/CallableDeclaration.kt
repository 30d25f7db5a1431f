// Stand-in for Kotlin reflection's CallableDescriptor as called under the name CallableDeclaration.
package descriptors

interface CallableDeclaration
