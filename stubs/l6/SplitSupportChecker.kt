// Stand-in for AndroidX Window's embedding backend (as l6.SplitSupportChecker): the app context and the device's
// activity-embedding extension (none on a device without window extensions).
package l6

import android.content.Context

class SplitSupportChecker(val context: Context, val embeddingExtension: Any?)
