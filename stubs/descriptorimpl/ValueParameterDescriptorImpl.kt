// Stand-in for kotlin-reflect's ValueParameterDescriptorImpl: a parameter, by name and type.
package descriptorimpl

import names.Name

class ValueParameterDescriptorImpl(val name: Name, val type: types.KotlinType)
