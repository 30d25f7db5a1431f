package viewprovider

/** Whether an item can be used and whether it is shown. */
interface ViewProvider {
    fun isAvailable(): Boolean
    fun isVisible(): Boolean
}
