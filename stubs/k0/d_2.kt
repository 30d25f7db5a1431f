// Stand-in for the translation hook of Compose UI's AndroidComposeView under the short name d_2 (k0): g gives the
// semantics nodes on screen by id (b).
package k0

interface d_2 {
    interface Nodes {
        fun b(id: Int): Any?
    }

    fun g(): Nodes
}
