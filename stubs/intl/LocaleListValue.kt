// Stand-in for Compose text's LocaleList (as intl.LocaleListValue): locales in order of preference.
package intl

class LocaleListValue(val localeList: List<LocaleValue>)
