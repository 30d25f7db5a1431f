@file:JvmName("GeneralPreferredContentAnalysisKt")

package com.samsung.android.rubin.sdk.module.generalpreference.preferredcontent.analysis

/**
 * Implementation classes to choose from; the only entry requires Velmelin 3.0.
 */
val analysisModules: List<Class<out GeneralPreferredContentAnalysis>> = listOf(
    V30GeneralPreferredContentAnalysis::class.java,
)
