// Stand-in for kotlin-reflect's constant EnumValue: an enum entry argument, by enum class and entry name.
package constants

import names.ClassId
import names.Name

class EnumValue(val enumClassId: ClassId, val enumEntryName: Name)
