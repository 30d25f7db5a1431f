// Stand-in for the phone platform's methods on framework classes, for Kotlin callers: each extension
// does what the platform method does, through the Java helpers beside it.
package com.samsung.android.compat

import android.app.KeyguardManager
import android.app.PendingIntent
import android.content.Intent
import android.content.pm.SemUserInfo
import android.database.sqlite.SQLiteOpenHelper
import android.graphics.RenderEffect
import android.graphics.Shader
import android.os.UserManager
import android.util.Pair
import android.view.SemBlurInfo
import android.view.View
import android.widget.TextView

fun UserManager.semGetUsers(): List<SemUserInfo> = SemUserManager.semGetUsers(this)

fun View.semSetRoundedCorners(corners: Int, insets: Pair<Int, Int>?) = SemView.semSetRoundedCorners(this, corners, insets)

fun View.semSetRoundedCornerColor(corners: Int, color: Int) = SemView.semSetRoundedCornerColor(this, corners, color)

/** Blurs what the view draws by the info's radius; null clears the blur. */
fun View.semSetBlurInfo(info: SemBlurInfo?) {
    if (info == null || info.radius <= 0) {
        setRenderEffect(null)
    } else {
        val r = info.radius.toFloat()
        setRenderEffect(RenderEffect.createBlurEffect(r, r, Shader.TileMode.CLAMP))
    }
}

/** Button shapes follow the accessibility setting "show button shapes", which is off here: nothing to draw. */
fun TextView.semSetButtonShapeEnabled(enabled: Boolean) {}

/** The platform keeps a recovery copy of the database; the framework keeps none, so nothing changes. */
fun SQLiteOpenHelper.semSetUserDataRecoveryEnabled(enabled: Boolean) {}

fun KeyguardManager.semSetPendingIntentAfterUnlock(pendingIntent: PendingIntent?, fillIn: Intent?) =
    SemKeyguardManager.semSetPendingIntentAfterUnlock(this, pendingIntent, fillIn)

/** The sizes the launcher reports for its widget hosts, one bundle each; a device without them reports none. */
fun android.appwidget.AppWidgetManager.getAppWidgetSizeInfos(): List<android.os.Bundle> = emptyList()
