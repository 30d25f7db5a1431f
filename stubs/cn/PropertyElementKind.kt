// Stand-in for kotlin-reflect's PropertyRelatedElement (as cn.PropertyElementKind): which part of a property its
// annotations are asked for.
package cn

enum class PropertyElementKind {
    PROPERTY,
    BACKING_FIELD,
    DELEGATE_FIELD
}
