// Stand-in for kotlin-reflect's fake continuation class (as builtins.ContinuationDescriptors.FAKE_CONTINUATION): the
// Continuation class whose type closes a suspend function's parameters.
package builtins

object ContinuationDescriptors {
    @JvmField
    val FAKE_CONTINUATION = BuiltInClass("kotlin.coroutines.Continuation")
}
