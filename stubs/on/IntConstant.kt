// Stand-in for kotlin-reflect's IntValue (as on.IntConstant): a Int constant.
package on

class IntConstant(value: Int) : Constant(value)
