package app.optimize

/** The app optimize settings model; an observed settings change reloads its data. */
abstract class AppOptimizeSettingsViewModel {
    abstract fun reloadData()

    companion object {
        @JvmStatic
        fun onObservedChange(viewModel: AppOptimizeSettingsViewModel) {
            viewModel.reloadData()
        }
    }
}
