package widgetdata

/** Where the widget's progress data is read: the sizes of each progress row. */
interface ProgressDataSource {
    fun loadProgressSizes(): Array<LongArray>
}
