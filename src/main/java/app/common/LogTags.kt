package app.common

/** Log tags of the shared helpers. */
object LogTags {
    /** The tag of the file and zip helpers. */
    const val TAG = "DC.FileUtils"
}
