// Stand-in name for Compose runtime ComposableLambdaImpl (b0.e_2) as called under the name ComposableContent.
package composition

typealias ComposableContent = b0.e_2
