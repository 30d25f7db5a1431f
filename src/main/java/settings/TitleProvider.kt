package settings

import android.content.Context
import android.content.Intent
import android.net.Uri

/** Texts, icon and launch intent of a notification or card: its title, content and repair mode title. */
interface TitleProvider {
    fun getTitleId(): Int
    fun getNotificationContentId(): Int
    fun getRepairTitleId(): Int
    fun getIconUri(): Uri
    fun getLaunchIntent(context: Context): Intent?
}
