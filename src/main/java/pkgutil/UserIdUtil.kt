package pkgutil

import android.os.UserHandle

/** The user that a uid belongs to. */
object UserIdUtil {
    @JvmStatic
    fun getUserId(uid: Int): Int = UserHandle.getUserId(uid)
}
