// Stand-in for kotlin-stdlib's JVM class mapping (as jvm.HierarchyCounters): an annotation's class and the Java
// class of a KClass.
@file:Suppress("PLATFORM_CLASS_MAPPED_TO_KOTLIN")

package jvm

import kotlin.reflect.KClass

object HierarchyCounters {
    @JvmStatic
    fun annotationClass(annotation: java.lang.annotation.Annotation): KClass<out Annotation> =
        annotation.annotationType().kotlin

    @JvmStatic
    fun <T : Any> javaClass(kClass: KClass<T>): Class<T> = kClass.java
}
