// Stand-in for Glance's ActionParameters.Key as called under the name params.ParameterKey: a parameter's name.
package params

data class ParameterKey(val name: String)
