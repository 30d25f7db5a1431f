// Stand-in for a small holder of the AndroidX biometric library (as common.ValueHolder): one value kept for its
// owner, such as the cancellation signal of a prompt. The second argument is the holder's flag; the value
// starts empty and its owner creates it on first use.
package common

class ValueHolder(val kind: Int, val flag: Boolean) {
    var value: Any? = null
}
