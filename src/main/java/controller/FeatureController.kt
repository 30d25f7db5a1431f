package controller

import loader.ItemFilter
import loader.ItemLoader
import sorting.ItemSorter
import source.ItemRepository
import viewmodel.ConfigLiveData

/** What a feature screen's model works with: its items, two selections, their live data and loaders. */
class FeatureController {
    @JvmField
    var repository: ItemRepository? = null

    @JvmField
    var primarySet: HashSet<Any?>? = null

    @JvmField
    var secondarySet: HashSet<Any?>? = null

    @JvmField
    var primaryData: ConfigLiveData<Any?>? = null

    @JvmField
    var secondaryData: ConfigLiveData<Any?>? = null

    @JvmField
    var lock: Any? = null

    @JvmField
    var flaggedLoader: ItemLoader? = null

    @JvmField
    var unflaggedLoader: ItemLoader? = null

    @JvmField
    var sorter: ItemSorter? = null

    @JvmField
    var filter: ItemFilter? = null
}
