// Stand-in for Compose text's TextDirection (as textstyle.DirectionValue).
package textstyle

class DirectionValue(val value: Int)
