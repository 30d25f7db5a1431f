// Stand-in for kotlin-reflect's ErrorValue (as on.ErrorConstant): a constant that could not be read, with why.
package on

class ErrorConstant(val message: String) : Constant(null) {
    override fun toString(): String = message
}
