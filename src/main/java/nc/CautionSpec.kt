package nc

/** A caution notification: its notification id and the request code of its pending intent. */
interface CautionSpec {
    fun getNotificationId(): Int

    fun getRequestCode(): Int
}
