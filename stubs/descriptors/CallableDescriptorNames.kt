// Stand-in for kotlin-reflect's CallableDescriptor properties as Kotlin callers read them: the name as a Name and
// the declaration that holds the member.
package descriptors

import names.Name

val CallableDescriptor.name: Name
    get() = Name(getName())

val CallableDescriptor.containingDeclaration: ModuleInfo?
    get() = containingDeclaration()
