package widgetdata

/** The progress a widget row draws, under the name the storage widget content uses: its texts and animations. */
typealias ProgressState = widget.progress.AnimationProgressData
