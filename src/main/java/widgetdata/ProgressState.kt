package widgetdata

/** What a progress widget shows and how it animates: the widget's animation progress data. */
typealias ProgressState = widget.progress.AnimationProgressData
