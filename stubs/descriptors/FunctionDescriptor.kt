// Stand-in for kotlin-reflect's FunctionDescriptor: a function.
package descriptors

interface FunctionDescriptor : ClassNameRef
