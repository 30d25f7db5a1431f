/*
 * Hosts BlockAppWithExcessiveFragment in content_frame each time the activity is created. Before
 * that it sets the screen title and records in pref_settings that the user has opened this
 * setting, and it routes the Up button to normal back handling.
 */
package com.samsung.android.sm.score.ui

import android.content.Context
import android.os.Bundle
import android.view.MenuItem
import com.samsung.android.lool.R
import app.format.createTransaction
import scoreboard.BlockAppWithExcessiveFragment
import app.scroll.NestedScrollActivity

class BlockAppWithExcessiveActivity : NestedScrollActivity() {
    override fun onCreate(state: Bundle?) {
        super.onCreate(state)
        title = getString(R.string.setting_block_apps_with_excessive_ads_title)
        val preferences = getSharedPreferences("pref_settings", Context.MODE_PRIVATE)
        val editor = preferences.edit()
        editor.putBoolean("key_has_entered_block_apps_with_excessive_ads_setting", true)
        // apply writes asynchronously, so onCreate does not wait on disk.
        editor.apply()
        val fragment = BlockAppWithExcessiveFragment()
        val manager = supportFragmentManager
        val transaction = createTransaction(manager, manager)
        // The fragment's simple class name is used as its tag.
        transaction.d(R.id.content_frame, fragment, BlockAppWithExcessiveFragment::class.java.simpleName)
        transaction.g()
    }

    override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
        // android.R.id.home is the toolbar Up arrow, and returning true stops the superclass from
        // handling it a second time.
        if (menuItem.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(menuItem)
    }
}
