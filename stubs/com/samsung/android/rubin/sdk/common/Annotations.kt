// Stand-in for the context-service SDK's annotations: the service version a module needs, and the
// provider column (and optional value mapper) a model field is read from.
package com.samsung.android.rubin.sdk.common

import kotlin.reflect.KClass

@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.CLASS)
annotation class RequireRunestone(val version: String)

@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FIELD)
annotation class ContractKey(val key: String, val isMandatory: Boolean = false)

@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FIELD)
annotation class ContractMapper(val value: KClass<out ContractMapperInterface>)

/** Turns the raw column value of a cursor row into the value of a model field. */
interface ContractMapperInterface {
    fun map(raw: Any?): Any?
}
