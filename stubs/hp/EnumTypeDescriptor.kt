// Stand-in for kotlinx.serialization's EnumDescriptor (as hp.EnumTypeDescriptor): one element per enum constant.
package hp

class EnumTypeDescriptor(elementsCount: Int) : PluginDescriptor(elementsCount)
