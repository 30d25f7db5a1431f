// Stand-in for kotlin-reflect's ValueParameterDescriptor (as descriptorimpl.ParameterDescriptor): a parameter and its type.
package descriptorimpl

import types.ComposeResult

interface ParameterDescriptor {
    fun getType(): ComposeResult
}
