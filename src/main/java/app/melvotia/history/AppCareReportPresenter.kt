package app.melvotia.history

/** The care report types by their index, as [IssueCodes] holds them (0 is 1008, ... 4 is 1011). */
object AppCareReportPresenter {
    @JvmField
    @Suppress("UNCHECKED_CAST")
    val headerMap: Map<Int, Int> = IssueCodes.codeMap as Map<Int, Int>
}
