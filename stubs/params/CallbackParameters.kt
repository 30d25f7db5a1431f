// Stand-in for Glance's ActionParameters as called under the name params.CallbackParameters: the parameters of an
// action by key (parameterMap).
package params

class CallbackParameters(@JvmField val parameterMap: Map<ParameterKey, Any?> = emptyMap())
