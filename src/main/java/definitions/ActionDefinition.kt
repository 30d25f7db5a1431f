package definitions

/** An action's notification id and its timeout. */
interface ActionDefinition {
    fun getNotificationId(): Int
    fun getTimeout(): Int
}
