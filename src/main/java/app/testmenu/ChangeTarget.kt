package app.testmenu

/** The test menu rows' click handler under the name the debug categories use. */
typealias ChangeTarget = DevTestPreferenceListener
