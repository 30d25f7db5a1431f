// Stand-in for kotlinx.serialization's PluginGeneratedSerialDescriptor (as hp.PluginDescriptor): a descriptor whose
// elements are added by name, each optional or not.
package hp

open class PluginDescriptor(val elementsCount: Int) {
    val elementNames = ArrayList<String>(elementsCount)
    val optionalElements = ArrayList<Boolean>(elementsCount)

    fun addElement(name: String, isOptional: Boolean) {
        elementNames.add(name)
        optionalElements.add(isOptional)
    }
}
