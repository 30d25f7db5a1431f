// Stand-in for Compose text's TextAlign (as textstyle.AlignValue).
package textstyle

class AlignValue(val value: Int)
