// Stand-in for Kotlin reflection's property setter descriptor as called under the name SetterDeclaration: a callable
// declaration.
package declarations

interface SetterDeclaration : descriptors.CallableDeclaration
