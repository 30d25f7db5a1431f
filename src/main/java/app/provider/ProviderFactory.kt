/*
 * Builds an object chosen by `id` from a ProviderModule each time it is invoked: 0 gives a
 * PowerSwitchController, 1 an AppDataListFactory, and any other id an AppDataListViewModel made
 * from the module's powerSwitchController and preferenceHelper values.
 */
package app.provider

import appdata.AppDataListFactory
import appdata.AppDataListViewModel
import app.power.PowerSwitchController

class ProviderFactory(
    @JvmField val module: ProviderModule,
    @JvmField val id: Int
) : () -> Any? {
    override fun invoke(): Any {
        return when (id) {
            0 -> {
                val providerModule = module
                PowerSwitchController(providerModule.factory, providerModule.packageManagerHelper)
            }
            1 -> {
                AppDataListFactory()
            }
            else -> {
                val providerModule = module
                AppDataListViewModel(
                    providerModule.powerSwitchController.value,
                    providerModule.preferenceHelper.value
                )
            }
        }
    }
}
