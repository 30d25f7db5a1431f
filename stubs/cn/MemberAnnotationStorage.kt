// Stand-in for kotlin-reflect's binary-class annotation storage (as cn.MemberAnnotationStorage): a class's member
// annotations, property constants and annotation parameter defaults, keyed by member signature.
package cn

class MemberAnnotationStorage(
    val memberAnnotations: Map<SignatureKey, List<Any?>>,
    val propertyConstants: Map<SignatureKey, Any?>,
    val annotationParametersDefaultValues: Map<SignatureKey, Any?>
)
