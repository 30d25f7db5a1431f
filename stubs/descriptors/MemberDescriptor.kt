// Stand-in for kotlin-reflect's MemberDescriptor: a member, with the declaration that holds it and the member it
// was made from.
package descriptors

interface MemberDescriptor : ModuleInfo {
    fun containingDeclaration(): ModuleInfo?

    fun containingMember(): ModuleInfo?
}
