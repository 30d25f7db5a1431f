package lifecycle

/** The analytics event ids (string resources) a score board item logs on a visit, a skip and its sleep buttons. */
interface VisitTrackable {
    fun getVisitEventId(): Int
    fun getSkipVisitEventId(): Int
    fun getSleepButtonId(): Int
    fun getDeepSleepButtonId(): Int
    fun getSleepStringId(): Int
}
