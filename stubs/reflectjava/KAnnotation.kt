// Stand-in for kotlin-reflect's ReflectJavaAnnotation (as reflectjava.KAnnotation): a Java annotation instance.
package reflectjava

@Suppress("PLATFORM_CLASS_MAPPED_TO_KOTLIN")
class KAnnotation(val annotation: java.lang.annotation.Annotation)
