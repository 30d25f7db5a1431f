// Stand-in for Compose text's Locale (as intl.LocaleValue): a platform locale.
package intl

import java.util.Locale

class LocaleValue(val platformLocale: Locale) {
    override fun equals(other: Any?): Boolean = other is LocaleValue && other.platformLocale == platformLocale
    override fun hashCode(): Int = platformLocale.hashCode()
}
