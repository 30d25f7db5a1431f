/*
 * A factory lambda whose type picks what each invoke builds anew: 0 gives an icon helper holder, 1
 * a bare AppDataListFactory, and any other value a presenter built from two held values.
 */
package app.factory

import picker.icon.PackageIconHelperHolder
import applistdata.AppDataListFactory
import applistdata.AppDataListPresenter

class ServiceFactory(
    private val params: ServiceParams,
    private val type: Int,
) : () -> Any? {
    override fun invoke(): Any = when (type) {
        0 -> PackageIconHelperHolder(
            params.appDataListFactory,
            params.packageManagerHelper
        )
        1 -> AppDataListFactory()
        else -> AppDataListPresenter(
            params.iconHelperHolder.value,
            params.appStateSource.value,
        )
    }
}
