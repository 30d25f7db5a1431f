// Stand-in for Kotlin's kotlin.jvm.functions.Function1 as called under the name vl.FrameListener: a function of one
// argument (a completion or failure handler here).
package vl

typealias FrameListener = Function1<Any?, Any?>
