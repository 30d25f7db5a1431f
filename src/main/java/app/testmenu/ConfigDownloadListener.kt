package app.testmenu

/** The test menu rows' action handler under the name the debug categories use. */
typealias ConfigDownloadListener = TestActionPreferenceListener
