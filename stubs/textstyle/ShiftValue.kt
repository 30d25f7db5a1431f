// Stand-in for Compose text's BaselineShift (as textstyle.ShiftValue): a multiplier of the font size.
package textstyle

class ShiftValue(val multiplier: Float)
