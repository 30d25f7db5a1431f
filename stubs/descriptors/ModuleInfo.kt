// Stand-in for kotlin-reflect's DeclarationDescriptor (as descriptors.ModuleInfo): any declaration.
package descriptors

interface ModuleInfo
