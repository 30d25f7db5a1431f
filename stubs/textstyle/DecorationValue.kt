// Stand-in for Compose text's TextDecoration (as textstyle.DecorationValue): underline and line-through bits.
package textstyle

class DecorationValue(val mask: Int)
