package app.testmenu

/** The developer test action handler under the name the debug categories use. */
typealias SubUserAnomalyListener = DevTestActionListener
