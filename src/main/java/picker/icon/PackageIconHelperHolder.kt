/*
 * Holds an icon factory and a package manager helper, exposed only through their interface types,
 * along with a lazily created value and a SdkVersionToggle built from this holder.
 */
package picker.icon

import iconfactory.IconFactory
import iconfactory.IconFactoryImpl
import app.monitor.SdkVersionToggle
import packagemanager.PackageManagerHelper
import packagemanager.PackageManagerHelperImpl

class PackageIconHelperHolder(
    factory: IconFactoryImpl,
    packageManagerHelper: PackageManagerHelperImpl
) {
    val factory: IconFactory = factory

    val packageManagerHelper: PackageManagerHelper = packageManagerHelper

    /**
     * Computed only when first read, not during construction.
     */
    val lazyHelper: Lazy<Any> = lazy(androidx.activity.c_2(19, this))

    val helper: SdkVersionToggle = SdkVersionToggle(this)
}
