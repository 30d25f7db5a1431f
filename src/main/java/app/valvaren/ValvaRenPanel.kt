package app.valvaren

import com.samsung.android.sm.viewmodel.ValvaRenListViewModel

/**
 * The excepted-apps panel as the settings observer of kind 11 reaches it: its list controller
 * reloads the list when the watched setting changes.
 */
class ValvaRenPanel(@JvmField val listController: ValvaRenListViewModel)
