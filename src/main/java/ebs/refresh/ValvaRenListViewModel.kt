package ebs.refresh

/**
 * The excepted-app list of one mode; reloadData reads the list of that mode again through [loader].
 */
class ValvaRenListViewModel(@JvmField var mode: Int, private val loader: (Int) -> Unit) {

    fun reloadData() {
        loader(mode)
    }
}
