// Stand-in for kotlin-reflect's DeclarationDescriptor: a named declaration and the declaration that holds it (null
// for a package at the root).
package descriptors

import names.Name

interface DeclarationDescriptor {
    val name: Name
    val containingDeclaration: DeclarationDescriptor?
}
