// Stand-in for kotlin-reflect's predefined function enhancement info (as signature.MethodSignature): the
// enhancement of a predefined Java method's return type and parameters, and the info used in its place
// when warnings are reported instead.
package signature

class MethodSignature(val returnTypeInfo: TypeInfo?, val parametersInfo: List<TypeInfo?>, val warningModeClone: Any?)
