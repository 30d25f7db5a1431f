@file:JvmName("GeneralPreferredContentCountKt")

package com.samsung.android.rubin.sdk.module.generalpreference.preferredcontent.count

/**
 * Implementation classes to choose from; the only entry requires Velmelin 3.0.
 */
val countModules: List<Class<out GeneralPreferredContentCount>> = listOf(
    V30GeneralPreferredContentCount::class.java,
)
