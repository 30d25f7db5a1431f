package app.widget4

class ViewModelStoreSupplier(
    val owner: GlanceSettingsBaseActivity,
    val selector: Int
) : () -> Any? {

    // 0: ViewModelStore, 그 외: 기본 ViewModel 생성 extras
    override operator fun invoke(): Any {
        // Every selector other than 0 yields the creation extras.
        return when (selector) {
            0 -> owner.viewModelStore
            else -> owner.defaultViewModelCreationExtras
        }
    }
}
