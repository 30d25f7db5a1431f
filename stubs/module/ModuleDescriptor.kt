// Stand-in for kotlin-reflect's ModuleDescriptor: the module whose classes annotations refer to.
package module

interface ModuleDescriptor
