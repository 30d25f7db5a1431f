/*
 * Shows the maximum power saving settings screen as a ViewPager2 with one page, or two pages and a
 * visible tab strip when a work profile exists. onCreate may read a caller package and user id
 * from a package-suspended-settings intent. If it does, it passes them to EbsFragmentAdapter and
 * picks the starting page from InstalledPackageUtils. The tab index lives in selectedTab, which is
 * restored from and saved to the instance bundle under KEY_TAB_SELECTED. Only in the work-profile
 * branch does the activity add itself to appBar.k0, and onDestroy removes it again.
 */
package com.samsung.android.sm.powermode.ebs.ui

import android.app.ActivityManager
import android.content.Context
import android.os.Bundle
import android.os.UserManager
import android.view.View
import android.view.WindowInsets
import androidx.core.view.ViewCompat
import androidx.viewpager2.widget.ViewPager2
import app.ebs.ui.EbsFragmentAdapter
import app.ebs.ui.EbsInsetsListener
import app.ebs.ui.EbsTabSelectedListener
import app.scroll.EdgeToEdgeActivity
import appbar.SizeCategory
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.samsung.android.lool.R
import com.samsung.android.util.SemLog
import platform.InstalledPackageUtils
import workprofile.WorkProfileManager

class VelvaLiaMainBoardActivity : EdgeToEdgeActivity(), SizeCategory {
    
    private lateinit var mTabLayout : TabLayout
    lateinit var mAdapter : EbsFragmentAdapter
    /**
     * Index of the current tab. It starts at DEFAULT_TAB, is replaced by the saved value in
     * onCreate, and is written back in onSaveInstanceState.
     */
    var selectedTab = DEFAULT_TAB
    private var callerPackageName: String? = null
    /**
     * Stays 0 unless the package-suspended-settings action arrives. In that case it falls back to
     * ActivityManager.getCurrentUser() when the extra is missing.
     */
    private var userId = 0
    var screenId: String = ""

    companion object {
        const val DEFAULT_TAB = 0
        private const val TAG = "VelvaLia.VelvaLiaMainBoardActivity"
        private const val KEY_TAB_SELECTED = "key_tab_selected"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val intent = intent
        // Only this action carries a caller package and user. For any other launch
        // callerPackageName stays null and the page-selection block below is skipped.
        if (intent != null && intent.action == "com.android.samsung.action.PACKAGE_SUSPENDED_SETTINGS") {
            callerPackageName = intent.getStringExtra("android.intent.extra.PACKAGE_NAME")
            userId = intent.getIntExtra("android.intent.extra.USER_ID", ActivityManager.getCurrentUser())
        }

        setTitle(R.string.power_saving_mode_maximum)
        screenId = getString(R.string.screenID_PowerSavingMode_Setting_Maximum)

        setContentView(R.layout.ebs_main_activity)
        mTabLayout = findViewById(R.id.tab_layout)
        val viewPager = findViewById<ViewPager2>(R.id.viewPager)

        mAdapter = EbsFragmentAdapter(this)
        viewPager.adapter = mAdapter
        // A null bundle on first launch and a bundle without the key both give DEFAULT_TAB.
        selectedTab = savedInstanceState?.getInt(KEY_TAB_SELECTED, DEFAULT_TAB) ?: DEFAULT_TAB
        SemLog.i(TAG, "initLayout: $selectedTab")

        val hasWorkProfile: Boolean = WorkProfileManager.getInstance(applicationContext).getWorkProfile().isPresent()
        if (hasWorkProfile) {
            // With two pages the tabs are shown, and the mediator keeps tab and page positions in
            // step. EbsInsetsListener is passed as the mediator's tab configuration callback.
            mAdapter.pageCount = 2
            mTabLayout.visibility = View.VISIBLE
            TabLayoutMediator(mTabLayout, viewPager, EbsInsetsListener(this)).attach()
            // Register this activity for the app bar's status callbacks
            if (appBar.k0 == null) {
                appBar.k0 = ArrayList<Any>()
            }
            // The contains check keeps a single entry for this instance. onDestroy removes it so
            // the list does not hold a destroyed activity.
            if (!appBar.k0.contains(this)) {
                appBar.k0.add(this)
            }
            mTabLayout.addOnTabSelectedListener(EbsTabSelectedListener(this))
        } else {
            mAdapter.pageCount = 1
            mTabLayout.visibility = View.GONE
            // With one page the tab strip is gone and swiping is disabled, so the single page
            // stays fixed.
            viewPager.setUserInputEnabled(false)
        }
        
        // Example: a non-empty caller package that isInstalledForUser accepts for userId opens
        // page 1, and otherwise page 0 opens. Passing false to setCurrentItem jumps without
        // animation.
        if (callerPackageName != null && callerPackageName!!.isNotEmpty()) {
            val laidOut = ViewCompat.isLaidOut(appBar)
            if (appBar.g()) {
                appBar.l(laidOut)
            }
            mAdapter.callerPackage = callerPackageName!!
            mAdapter.callerUid = userId
            val userManager = applicationContext.getSystemService(Context.USER_SERVICE) as UserManager
            if (InstalledPackageUtils.isInstalledForUser(userManager, userId)) {
                viewPager.setCurrentItem(1, false)
            } else {
                viewPager.setCurrentItem(0, false)
            }
        }
        
        setInsetsListener(EbsInsetsListener(this))
    }

    override fun adjustStatusBarSpace(expandType: Int, halfExpandDetailed: Int) {
        // Does nothing while the tab strip is gone. The top status-bar inset is read from appBar's
        // root window insets.
        if (appBar != null && mTabLayout.visibility != View.GONE) {
            val statusBarInsetTop =
                appBar.rootWindowInsets.getInsets(WindowInsets.Type.statusBars()).top

            val statusBarSpace = findViewById<View>(R.id.status_bar_space)
            // For halfExpandDetailed 4 or 6, status_bar_space takes the status-bar inset height
            // and becomes visible. Every other value hides it.
            when (halfExpandDetailed) {
                4, 6 -> {
                    val params = statusBarSpace.layoutParams
                    params.height = statusBarInsetTop
                    statusBarSpace.layoutParams = params
                    statusBarSpace.visibility = View.VISIBLE
                }
                
                else -> {
                    statusBarSpace.visibility = View.GONE
                }
            }
        }
    }

    override fun onDestroy() {
        // The ?. calls skip removal when appBar or its list is null, for example when the
        // single-page branch never created the list.
        appBar?.k0?.remove(this)
        super.onDestroy()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Stores the tab index next to the framework's saved state, and onCreate reads it back on
        // recreation.
        outState.putInt(KEY_TAB_SELECTED, selectedTab)
    }
}
