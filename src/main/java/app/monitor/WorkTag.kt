/*
 * Pairs a tag with a work spec id for the tag inserter.
 */
package app.monitor

class WorkTag(
    @JvmField val tag: String,
    @JvmField val workSpecId: String,
)
