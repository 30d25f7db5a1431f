// Stand-in name for Compose text's LocaleList (intl.LocaleListValue) as called under app.intl.Signal.
package app.intl

typealias Signal = intl.LocaleListValue
