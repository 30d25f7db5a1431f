// Stand-in for kotlin-reflect's ShortValue (as on.ShortConstant): a Short constant.
package on

class ShortConstant(value: Short) : Constant(value)
