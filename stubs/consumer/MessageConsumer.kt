// Stand-in for DataStore's SimpleActor message handler (as consumer.MessageConsumer): handles one message sent to
// the actor.
package consumer

fun interface MessageConsumer {
    suspend fun consume(message: Any?)
}
