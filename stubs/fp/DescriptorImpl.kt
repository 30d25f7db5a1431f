// Stand-in for kotlinx.serialization's PluginGeneratedSerialDescriptor (as fp.DescriptorImpl): a generated class
// descriptor with its serial name, element names and the descriptors of its type parameters.
package fp

open class DescriptorImpl(val serialName: String, val elementNames: List<String>, val typeParameters: Array<Any?>)
