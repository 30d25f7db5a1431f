package app.suggestion

/** The input connection whose batch edit wraps a deletion of surrounding text. */
typealias EbsConfig = android.view.inputmethod.InputConnection
