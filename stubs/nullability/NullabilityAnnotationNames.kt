// Stand-in for kotlin-reflect's nullability annotation names (as nullability.NullabilityAnnotationNames): the
// annotations that mark a Java type nullable or not null.
package nullability

object NullabilityAnnotationNames {
    @JvmField
    val names: List<String> = listOf(
        "org.jetbrains.annotations.Nullable",
        "org.jetbrains.annotations.NotNull",
        "androidx.annotation.Nullable",
        "androidx.annotation.NonNull",
        "android.annotation.Nullable",
        "android.annotation.NonNull",
        "javax.annotation.Nullable",
        "javax.annotation.Nonnull"
    )
}
