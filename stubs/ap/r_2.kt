// Stand-in for kotlinx.coroutines' ScopeCoroutine under the short name r_2 (package ap): a job made by a scope builder
// that stands between a flow collector and its parent.
package ap

interface r_2 : vo.b1_2
