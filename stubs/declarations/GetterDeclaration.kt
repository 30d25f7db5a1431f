// Stand-in for Kotlin reflection's property getter descriptor as called under the name GetterDeclaration: a callable
// declaration.
package declarations

interface GetterDeclaration : descriptors.CallableDeclaration
