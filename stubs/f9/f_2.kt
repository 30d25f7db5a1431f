// Stand-in for the lifecycle library's plain lock object under the short name f_2 (f9): the view-model provider
// synchronizes on it while it looks up or creates a model. kind is the number its maker passes.
package f9

class f_2(val kind: Int)
