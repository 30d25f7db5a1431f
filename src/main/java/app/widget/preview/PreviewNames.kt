package app.widget.preview

/** The widget size flag (app.preview.SizeFlag) under the name this preview helper uses. */
typealias SizeKey = app.preview.SizeFlag

/** Where the previews come from (app.preview.AnimationSource) under the name this preview helper uses. */
typealias DeviceFeatureUtils = app.preview.AnimationSource

/** A preview orientation (app.preview.InteractiveGuideStateManager) under the name this preview helper uses. */
typealias SizeCategory = app.preview.InteractiveGuideStateManager
