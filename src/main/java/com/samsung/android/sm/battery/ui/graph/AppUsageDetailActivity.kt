/*
 * Shows battery usage details for one app. It reads the list type, usage entity and date from the
 * launching intent, hands them to a detail fragment, and wires an optional floating bottom
 * navigation bar. While the activity is alive it listens for package removals, and it closes
 * itself when the request it started with code 1 returns RESULT_OK. onDestroy undoes the receiver
 * and navigation setup made in onCreate.
 */
package com.samsung.android.sm.battery.ui.graph

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.battery.usage2.AppUsageDetailFragment
import app.battery2.BatteryIssueViewModel
import app.battery2.BatteryStatsViewModel
import app.common.ui.ButtonBarHolder
import app.floatingbottom.CallbackDispatcher
import app.floatingbottom.FloatingBottomAttacher
import app.scroll.NestedScrollActivity
import app.ui2.TaskRunner
import app.selectlist.TaskRunner as SelectListTaskRunner
import com.samsung.android.lool.R
import com.samsung.android.sm.battery.entity.AppUsageEntity
import com.samsung.android.sm.common.dialog.MultiActionReceiver
import java.util.Calendar

class AppUsageDetailActivity : NestedScrollActivity() {
    /**
     * Defaults to 0 here but is overwritten from LIST_TYPE, which itself defaults to 100 when the
     * extra is missing.
     */
    var listType = 0
    @JvmField var usageEntity: AppUsageEntity? = null
    var dateInfo: Calendar? = null
    var floatingNavigation: ButtonBarHolder? = null
    /**
     * Both view models are set only after the entity check passes; if onCreate finished early,
     * reading them throws UninitializedPropertyAccessException.
     */
    lateinit var usageViewModel: BatteryStatsViewModel
    var uninstallReceiver: MultiActionReceiver? = null
    lateinit var appViewModel: BatteryIssueViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(R.string.battery_usage_for_app_title)

        val intent = intent
        if (intent == null) {
            Log.e("DC.AppUsageDetailActivity", "Intent is null, so finish AppUsageDetailActivity!!")
            finish()
            return
        }

        listType = intent.getIntExtra("LIST_TYPE", 100)
        usageEntity = intent.getParcelableExtra("USAGE_ENTITY")
        // A missing date leaves dateInfo null and is passed on to the fragment as null; only a
        // missing entity ends the activity.
        dateInfo = intent.getSerializableExtra("DATE_INFO") as Calendar?

        if (usageEntity == null) {
            Log.e("DC.AppUsageDetailActivity", "mEntity is null, so finish AppUsageDetailActivity!!")
            finish()
            return
        }

        setContentView(R.layout.app_usage_detail_activity)
        usageViewModel = ViewModelProvider(this).get<BatteryStatsViewModel>(BatteryStatsViewModel::class.java)
        appViewModel = ViewModelProvider(this).get<BatteryIssueViewModel>(BatteryIssueViewModel::class.java)
        val transaction = supportFragmentManager.beginTransaction()
        // Looking the fragment up by its class-name tag stops a fragment restored after recreation
        // from being added a second time; the transaction is committed even when nothing was
        // added.
        val detailFragment = supportFragmentManager.findFragmentByTag(AppUsageDetailFragment::class.java.name) as AppUsageDetailFragment?
        if (detailFragment == null) {
            val detailFragment = AppUsageDetailFragment()
            val args = Bundle()
            args.putInt("LIST_TYPE", listType)
            args.putParcelable("USAGE_ENTITY", usageEntity)
            args.putSerializable("DATE_INFO", dateInfo)
            detailFragment.setArguments(args)
            transaction.add(R.id.app_usage_detail_container, detailFragment, AppUsageDetailFragment::class.java.name)
        }
        transaction.commit()
        floatingNavigation =
            FloatingBottomAttacher.attachOrNull(
                this,
                R.layout.floating_bottom_navigation_view,
            )
        if (floatingNavigation != null) {
            val navigationView = floatingNavigation!!.navigationView
            if (navigationView != null) {
                navigationView.setOnNavigationItemSelectedListener(
                    CallbackDispatcher(14, this),
                )
                // Posting to the container runs the navigation task later on the UI thread, after
                // onCreate has returned and the layout is in place.
                findViewById<View>(R.id.app_usage_detail_container)
                    .post(
                        TaskRunner(1, this, navigationView),
                    )
            }
            if (floatingNavigation != null) {
                scrollView?.post(
                    SelectListTaskRunner(21, this),
                )
            }
        }

        if (uninstallReceiver != null) return
        uninstallReceiver = MultiActionReceiver(13, this)

        val filter = IntentFilter(Intent.ACTION_PACKAGE_REMOVED)
        // PACKAGE_REMOVED broadcasts carry a package: data URI, so without this scheme the filter
        // would match none of them.
        filter.addDataScheme("package")
        registerReceiver(uninstallReceiver, filter, Context.RECEIVER_EXPORTED)
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 1 with RESULT_OK closes the screen; a cancelled or failed result keeps
        // it open.
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                Log.i("DC.AppUsageDetailActivity", "App uninstalled successfully")
                finish()
            }
        }
    }

    override fun onDestroy() {
        if (uninstallReceiver != null) {
            // Unregistering is wrapped so that a receiver that is no longer registered only logs,
            // and the field is cleared either way so a later call skips this block.
            try {
                unregisterReceiver(uninstallReceiver)
            } catch (e: Exception) {
                Log.e("DC.AppUsageDetailActivity", "Failed to unregister uninstall receiver", e)
            }
            uninstallReceiver = null
        }
        if (floatingNavigation != null) {
            FloatingBottomAttacher.detach(floatingNavigation!!, true)
        }
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.getItemId() == android.R.id.home) {
            // Home triggers back navigation and then still falls through to the superclass, whose
            // result is returned.
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
