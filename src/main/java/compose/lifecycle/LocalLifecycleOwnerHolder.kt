/*
 * Looks up the Compose LifecycleOwner composition local by reflection, using the class loader of
 * ClassLoaderAnchor. If the lookup throws, the getter is marked Deprecated, or the result is not a
 * ProvidableCompositionLocal, it falls back to a new staticCompositionLocalOf whose default comes
 * from DefaultValueProvider.
 */
package compose.lifecycle

import anchor.ClassLoaderAnchor
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.lifecycle.LifecycleOwner
import routine.defaults.DefaultValueProvider

object LocalLifecycleOwnerHolder {
  val LocalLifecycleOwner: ProvidableCompositionLocal<LifecycleOwner> =
      runCatching {
            val getLocalLifecycleOwnerMethod =
                ClassLoaderAnchor::class.java.classLoader!!
                    .loadClass("androidx.compose.ui.platform.AndroidCompositionLocals_androidKt")
                    .getMethod("getLocalLifecycleOwner")
            if (getLocalLifecycleOwnerMethod.annotations.any { it is Deprecated })
                return@runCatching null
            getLocalLifecycleOwnerMethod.invoke(null) as? ProvidableCompositionLocal<LifecycleOwner>
          }
          .getOrElse { null }
          ?: staticCompositionLocalOf { DefaultValueProvider() }
}
