// Stand-in name for Compose runtime ComposableLambdaImpl (b0.e_2) as called under the name ComposableBlock.
package b0

typealias ComposableBlock = e_2
