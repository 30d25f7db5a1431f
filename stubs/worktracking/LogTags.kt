// Stand-in for WorkManager's constraints tracker log tag (as worktracking.LogTags): the tag its constraint checks log under.
package worktracking

import app.work.Logger2

object LogTags {
    @JvmField
    val TAG: String = Logger2.tagWithPrefix("WorkConstraintsTracker")
}
