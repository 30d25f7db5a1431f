// Stand-in for kotlin-reflect's FunctionDescriptor: a function, its value parameters, the declaration it was made
// from and the declaration that holds it.
package descriptors

interface FunctionDescriptor : ClassNameRef {
    val name: names.Name

    @Suppress("UNCHECKED_CAST")
    val valueParameters: List<descriptorimpl.ParameterDescriptor>
        get() = valueParameters() as List<descriptorimpl.ParameterDescriptor>

    val original: FunctionDescriptor
        get() = this

    val containingDeclaration: ModuleInfo
        get() = containingDeclaration()
}
