// Stand-in for kotlin-reflect's ReceiverParameterDescriptor: a receiver and its type.
package descriptorimpl

import types.ComposeResult

interface ReceiverParameterDescriptor {
    fun getType(): ComposeResult
}
