/*
 * Lists the insertion implementation classes as Class objects; the list holds a single entry,
 * V30GeneralPreferredContentInsertion.
 */
@file:JvmName("GeneralPreferredContentInsertionKt")

package com.samsung.android.rubin.sdk.module.generalpreference.preferredcontent.insertion

val insertionModules: List<Class<out GeneralPreferredContentInsertion>> = listOf(
    V30GeneralPreferredContentInsertion::class.java
)
