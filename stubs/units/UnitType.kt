// Stand-in for Compose unit's TextUnitType (as units.UnitType): the unit bits of a packed text unit (sp, em or unspecified).
package units

class UnitType(val packed: Long)
