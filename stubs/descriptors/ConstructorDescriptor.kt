// Stand-in for kotlin-reflect's ConstructorDescriptor: a constructor.
package descriptors

interface ConstructorDescriptor : FunctionDescriptor
