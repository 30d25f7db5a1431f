// Stand-in for a small holder of the AndroidX biometric library (as common.ValueHolder): one value kept for its
// owner, such as the cancellation signal of a prompt.
package common

class ValueHolder(val kind: Int, var value: Any?)
