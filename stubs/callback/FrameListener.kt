// Stand-in for a Kotlin function type under the short name one version of the code uses (callback.FrameListener):
// the block that fills a method signature builder (kotlin-reflect's predefined enhancement DSL).
package callback

typealias FrameListener = (signature.MethodBuilder) -> Unit
