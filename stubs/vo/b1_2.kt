// Stand-in for kotlinx.coroutines' Job under the short name b1_2 (package vo): a context element keyed by the job key,
// holding the handle that links it to its parent.
package vo

interface b1_2 : ml.f_2 {
    override val key: Any? get() = w_2.b

    val parentHandle: n_2?
}
