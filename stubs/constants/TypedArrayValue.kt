// Stand-in for kotlin-reflect's constant TypedArrayValue: an array argument's elements with the array's type.
package constants

class TypedArrayValue(val value: List<Any?>, val type: Any?)
