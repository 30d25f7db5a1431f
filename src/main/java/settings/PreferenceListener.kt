package settings

import android.content.Context
import androidx.fragment.app.k1_2
import scoreboard.DeferredFixAction

/** Asks the user before a fix runs: [callback] runs when the dialog is answered. */
interface PreferenceListener {
    fun showDialog(context: Context?, fm: k1_2?, callback: DeferredFixAction?)
}
