package app.menu.util

/**
 * Languages of the voice assistant's actions, by language code. The app holds no list of the
 * languages the assistant serves, so only NONE (no match) stands here and none counts as supported.
 */
enum class LocaleCode(val code: String) {
    NONE("");

    /** The language code under the name another version of the code reads. */
    val languageCode: String
        get() = code

    companion object {
        @JvmField
        val supported: Set<LocaleCode> = emptySet()

        /** [supported] under the name another version of the code reads. */
        @JvmField
        val SUPPORTED: Set<LocaleCode> = supported
    }
}
