package reading

import com.samsung.android.lool.R

/** The unit a byte count is shown in, with its "%s GB"-style text. */
enum class ReadingScale(@JvmField val stringRes: Int, @JvmField val unit: String) {
    BYTE(R.string.string_byte, "B"),
    KB(R.string.string_kb, "KB"),
    MB(R.string.string_mb, "MB"),
    GB(R.string.string_gb, "GB"),
    TB(R.string.string_tb, "TB")
}
