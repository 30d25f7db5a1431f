/*
 * Resolves a lifecycle owner composition local by reflection, once, when the object is first used.
 * A reflection failure, a deprecated getter, or a result that is not a v1_2 all fall back to h3,
 * whose lambda raises "Local lifecycle owner missing".
 */
package app.compose

import androidx.compose.runtime.h3
import androidx.compose.runtime.v1_2

import v3.q_2

object LocalLifecycleOwnerProvider {
    @JvmField
    val defaultLifecycleOwner: v1_2 = run {
        runCatching {
            val ourClazz = q_2::class.java
            val clazz = ourClazz.classLoader!!
                .loadClass("androidx.compose.ui.platform.AndroidCompositionLocals_androidKt")
            val method = clazz.getMethod("getLocalLifecycleOwner")
            // A deprecated getter is not used
            val invalidPublic = method.annotations.any { annotation -> annotation is Deprecated }
            if (invalidPublic) {
                return@runCatching null
            }
            val holder = method.invoke(null) as? v1_2
            holder
        }.getOrNull() ?: h3 {
            error("Local lifecycle owner missing")
        }
    }
}
