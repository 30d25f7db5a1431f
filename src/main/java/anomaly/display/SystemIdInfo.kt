/*
 * An immutable value linking a work spec id and generation to a system id.
 */
package anomaly.display

data class SystemIdInfo(
    val workSpecId: String?,
    val generation: Int,
    val systemId: Int
) {
    override fun toString(): String {
        return "SystemIdInfo(" +
            "workSpecId=$workSpecId, " +
            "generation=$generation, " +
            "systemId=$systemId" +
            ")"
    }
}
