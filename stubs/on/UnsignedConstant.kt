// Stand-in for kotlin-reflect's UByteValue, UShortValue, UIntValue and ULongValue (as on.UnsignedConstant): the
// stored signed value of an unsigned constant, read by its unsigned type.
package on

class UnsignedConstant private constructor(value: Number) : Constant(value) {
    constructor(value: Byte) : this(value as Number)

    constructor(value: Short) : this(value as Number)

    constructor(value: Int) : this(value as Number)

    constructor(value: Long) : this(value as Number)
}
