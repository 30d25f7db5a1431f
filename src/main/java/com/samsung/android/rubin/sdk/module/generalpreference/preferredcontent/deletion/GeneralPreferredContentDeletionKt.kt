/*
 * Lists the deletion implementation classes as Class objects; V30GeneralPreferredContentDeletion
 * is the only entry.
 */
@file:JvmName("GeneralPreferredContentDeletionKt")

package com.samsung.android.rubin.sdk.module.generalpreference.preferredcontent.deletion

val deleteModules: List<Class<out GeneralPreferredContentDeletion>> = listOf(
    V30GeneralPreferredContentDeletion::class.java
)
