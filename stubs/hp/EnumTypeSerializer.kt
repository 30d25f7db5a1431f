// Stand-in for kotlinx.serialization's EnumSerializer (as hp.EnumTypeSerializer): serializes the constants of an enum.
package hp

class EnumTypeSerializer(val values: Array<out Enum<*>>)
