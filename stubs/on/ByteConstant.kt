// Stand-in for kotlin-reflect's ByteValue (as on.ByteConstant): a Byte constant.
package on

class ByteConstant(value: Byte) : Constant(value)
