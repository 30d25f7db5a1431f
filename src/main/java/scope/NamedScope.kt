package scope

import app.restrict.MultiDelegate
import kotlinx.coroutines.CoroutineScope

/** A coroutine scope with a name, an optional owner and a producer of its work. */
class NamedScope(
    val id: String,
    val holder: MultiDelegate?,
    val producer: Any?,
    val scope: CoroutineScope,
) : CoroutineScope by scope
