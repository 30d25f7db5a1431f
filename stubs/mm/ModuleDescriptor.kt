// Stand-in for kotlin-reflect's ModuleDescriptor (as mm.ModuleDescriptor): the module that declarations
// belong to, known by name.
package mm

interface ModuleDescriptor {
    val name: String
}
