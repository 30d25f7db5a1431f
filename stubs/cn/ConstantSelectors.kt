// Stand-in for kotlin-reflect's constant lookups of the binary-class loader (as cn.ConstantSelectors): from a
// class's annotation storage and a member signature, a property's constant or an annotation parameter's default.
package cn

object ConstantSelectors {
    @JvmField
    val BY_PROPERTY: Function2<Any?, Any?, Any?> = { storage, signature ->
        (storage as MemberAnnotationStorage).propertyConstants[signature as SignatureKey]
    }

    @JvmField
    val BY_GETTER: Function2<Any?, Any?, Any?> = { storage, signature ->
        (storage as MemberAnnotationStorage).annotationParametersDefaultValues[signature as SignatureKey]
    }
}
