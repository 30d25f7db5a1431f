/*
 * Acts as one function object whose id picks the behaviour. Ids 0 and 1 set the input as the
 * semantics description. Id 2 merges the input with a string, and any other id prefixes the string
 * with the input.
 */
package app.widget

import app.analytics.ValueUtils
import o3.SemanticsConfiguration
import semantics.SemanticsUtils

class TextTransformLambda(val input: String, val id: Int) : (Any?) -> Any? {

    override fun invoke(o: Any?): Any? {
        val input = this.input
        when (this.id) {
            0, 1 -> {
                SemanticsUtils.setDescription(o as SemanticsConfiguration, input)
                return Unit
            }
            2 -> {
                var s = o as String
                // Blank text is replaced by the input only when it is shorter. With input "abc", "
                // " becomes "abc", but four spaces stay as they are.
                if (s.isBlank()) {
                    if (s.length < input.length) {
                        s = input
                    }
                } else {
                    s = ValueUtils.concatStrings(input, s)
                }
                return s
            }
            else -> {
                return input + (o as String)
            }
        }
    }
}
