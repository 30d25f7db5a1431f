// Stand-in name for Compose text's BaselineShift (textstyle.ShiftValue) as called under app.style.ShiftValue.
package app.style

typealias ShiftValue = textstyle.ShiftValue
