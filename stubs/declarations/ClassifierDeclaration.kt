// Stand-in for a Kotlin reflection declaration descriptor as called under the name ClassifierDeclaration: one kind of
// declaration a declaration visitor is handed.
package declarations

interface ClassifierDeclaration
