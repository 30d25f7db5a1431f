// Stand-in for kotlin-reflect's LongValue (as on.LongConstant): a Long constant.
package on

class LongConstant(value: Long) : Constant(value)
