// Stand-in for a source that provides content on demand.
package content

fun interface ContentSource {
    fun provide(): Any?
}
