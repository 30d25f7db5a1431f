// Stand-in for kotlinx.coroutines' ChildHandle under the short name n_2 (package vo): the link from a job to its parent.
package vo

interface n_2 {
    val parent: b1_2?
}
