/*
 * Builds and runs the security information screen. onCreate captures the host activity, and
 * onCreateView inflates the layout and wires three helpers: the system protection status view, the
 * threat presenter and the unknown-source apps holder. An InitViewModel's securityState is
 * observed with InformationFragmentObserver, and state is republished on activity creation, on
 * resume and on refresh. The list of unchecked packages survives recreation through the saved
 * bundle and is handed to the presenter's list model. Between onStart and onStop, a content
 * observer on the usage URI is registered with this fragment attached to its holder.
 */
package com.samsung.android.sm.security.ui

import analytics.SALogger
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.l0_2
import androidx.fragment.app.q0_2
import androidx.lifecycle.ViewModelProvider
import anomaly.display.DisplayIssueRebootHandler
import antimalware.AntimalwareState
import antimalware.ModuleState
import app.battery.deterioration.BatteryDeteriorationUtils
import com.samsung.android.lool.R
import com.samsung.android.sm.common.view.RoundedCornerLinearLayout
import com.samsung.android.sm.security.model.eula.SecurityEulaManager
import com.samsung.android.util.SemLog
import app.devicesecurity.DeviceSecurityUris
import app.compat.DcFeatureConfig
import initializer.InitViewModel
import logging.AppLog
import app.observers.SwitchContentObserver

open class InformationFragment : l0_2(), DialogInterface.OnClickListener, Refreshable {
    lateinit var hostActivity: q0_2
    lateinit var contentObserverHolder: DisplayIssueRebootHandler
    lateinit var eulaManager: SecurityEulaManager
    var securityInfoState: ModuleState? = null
    lateinit var rootView: View
    /**
     * The list starts empty and is replaced by the saved list on recreation, where it may become
     * null if the bundle lacks the key.
     */
    var uncheckedPkgs: ArrayList<Parcelable>? = arrayListOf<Parcelable>()
    var viewModel: InitViewModel? = null
    lateinit var threatPresenter: UninstallSecurityView
    lateinit var systemProtectionHolder: SystemProtectionStatusView
    lateinit var unknownAppHolder: UnknownSourceAppsClickListener

    /**
     * This needs onCreateView to have set unknownAppHolder, and the view model call is skipped
     * until onActivityCreated has set viewModel.
     */
    final override fun refresh() {
        viewModel?.publishState()
        unknownAppHolder.updateVisibility()
    }

    final override fun onActivityCreated(savedInstanceState: Bundle?) {
        SemLog.d(TAG, "onActivityCreated")
        super.onActivityCreated(savedInstanceState)
        // Scoping to this fragment returns the same InitViewModel across configuration changes,
        // and observing with viewLifecycleOwner stops delivery once the view is destroyed.
        val model = ViewModelProvider(this).get(InitViewModel::class.java)
        viewModel = model
        model.securityState.observe(viewLifecycleOwner, InformationFragmentObserver(this))
        model.publishState()
    }

    final override fun onClick(dialogInterface: DialogInterface?, i: Int) {
        AppLog.log(i, "onClick : ", TAG)
        // -1 is DialogInterface.BUTTON_POSITIVE. Only that button launches the animated uninstall
        // with the presenter's current uninstall list, and any other button does nothing.
        if (i == -1) {
            val presenter = threatPresenter
            val context = presenter.context
            val intent = Intent(context, SecurityAnimUninstallActivity::class.java)
            intent.putParcelableArrayListExtra("unInstallPackageList", presenter.malwareListModel.uninstallList)
            context.startActivity(intent)
        }
    }

    final override fun onCreate(bundle: Bundle?) {
        SemLog.d(TAG, "onCreate")
        super.onCreate(bundle)
        // hostActivity is used throughout onCreateView and by the helper views, so it must be set
        // here before the view is built.
        hostActivity = getActivity()
        eulaManager = SecurityEulaManager(hostActivity)
        contentObserverHolder = DisplayIssueRebootHandler(hostActivity)
        if (bundle != null) {
            uncheckedPkgs = bundle.getParcelableArrayList("list_unchecked_pkg")
        }
    }

    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, bundle: Bundle?): View? {
        val str = "InformationFragment"
        SemLog.d(str, "onCreateView")
        val systemService = LayoutInflater.from(hostActivity)
        // Views already in the activity's container are cleared, and the container is passed to
        // inflate only for layout params, with attachToRoot set to false.
        val frameLayout = requireActivity().findViewById<ViewGroup?>(R.id.security_information_fragment_container)
        frameLayout?.removeAllViewsInLayout()
        val inflatedView = systemService.inflate(R.layout.security_information_fragment, frameLayout, false)
        rootView = inflatedView
        val list = inflatedView
        SecurityHeaderView(hostActivity, list)
        val protectionHolder = SystemProtectionStatusView()
        protectionHolder.fragment = hostActivity
        protectionHolder.rootView = list
        protectionHolder.container = list.findViewById<LinearLayout>(R.id.system_protection_layout)
        (list.findViewById<RoundedCornerLinearLayout>(R.id.system_protection_container)).setRoundedCorners(15)
        val protectionTitle = list.findViewById<TextView>(R.id.tv_system_protection)
        // Tablets get a tablet-specific title, and other devices keep the layout's default text.
        if (DcFeatureConfig.isPropertyEnabled("screen.res.tablet")) {
            protectionTitle.setText(R.string.system_protection_status_title_tablet)
        }
        BatteryDeteriorationUtils.setHeaderAccessibility(
            hostActivity,
            protectionTitle,
            hostActivity.getString(R.string.system_protection_status)
        )
        protectionHolder.statusText = list.findViewById<TextView?>(R.id.tv_system_protection_desc)
        (list.findViewById<Button>(R.id.bt_system_protection_status_restart)).setOnClickListener(
            protectionHolder
        )
        systemProtectionHolder = protectionHolder
        threatPresenter = UninstallSecurityView(hostActivity, this, list)
        // This holder gets its own SecurityEulaManager, separate from the fragment's eulaManager,
        // and it handles clicks on the view-unknown-apps button.
        val unknownAppsHolder = UnknownSourceAppsClickListener().apply {
            fragment = hostActivity
            rootView = list
            eulaManager = SecurityEulaManager(hostActivity)
            screenId = hostActivity.getString(R.string.screenID_SecurityMain)
            this.container = list.findViewById<LinearLayout?>(R.id.unkonw_app_layout)
            summaryView = list.findViewById<TextView?>(R.id.tv_unknow_app_desc)
            if (DcFeatureConfig.isPropertyEnabled("screen.res.tablet")) {
                summaryView.setText(R.string.unknown_apps_description_tablet)
            }

            (list.findViewById<RoundedCornerLinearLayout>(R.id.unknown_app_container)).setRoundedCorners(15)

            list.findViewById<Button>(R.id.bt_view_unknown_app).setOnClickListener(this)
        }
        unknownAppHolder = unknownAppsHolder
        // Opening from a notification, marked by a fromNoti extra of true, logs an action event
        // with value 1 each time the view is created.
        if (requireActivity().intent != null) {
            if (requireActivity().intent.getBooleanExtra(
                    "fromNoti", false
                )
            ) {
                val context = threatPresenter.context
                SALogger.sendEventWithValue(
                    context.getString(R.string.screen_SecurityNotification),
                    context.getString(R.string.event_SecurityNotificationAction),
                    1
                )
            }
        }
        // From here on, onSaveInstanceState reads the list back from the presenter's model, not
        // from this field, so the presenter's copy is the one that gets saved.
        val uncheckedPkgs = this.uncheckedPkgs
        threatPresenter.malwareListModel.uncheckedPkgs = uncheckedPkgs
        return rootView
    }

    final override fun onResume() {
        super.onResume()
        SemLog.d(TAG, "onResume - reload threat data")
        viewModel?.publishState()
    }

    final override fun onSaveInstanceState(bundle: Bundle) {
        // threatPresenter must already be set by onCreateView when the state is saved.
        bundle.putParcelableArrayList("list_unchecked_pkg", threatPresenter.malwareListModel.uncheckedPkgs)
        super.onSaveInstanceState(bundle)
    }

    final override fun onStart() {
        super.onStart()
        // The visibility of the unknown-apps section is rechecked on every start.
        unknownAppHolder.updateVisibility()
        val observerHolder = contentObserverHolder
        // second points at this fragment only while the fragment is started. onStop clears it
        // after unregistering, so the observer is registered only while a fragment is attached.
        observerHolder.second = this
        val uri = DeviceSecurityUris.usageUri
        val context = observerHolder.first as Context
        // notifyForDescendants is true, so changes under child URIs of usageUri also trigger the
        // observer.
        context.contentResolver.registerContentObserver(uri, true, observerHolder.third as SwitchContentObserver)
    }

    final override fun onStop() {
        val observerHolder = contentObserverHolder
        val context = observerHolder.first as Context
        context.contentResolver.unregisterContentObserver(observerHolder.third as SwitchContentObserver)
        observerHolder.second = null
        super.onStop()
    }

    companion object {
        private const val TAG = "InformationFragment"

        @JvmStatic
        fun updateSecurityInfo(fragment: InformationFragment, moduleState: ModuleState) {
            // The cast throws if the module reports a state of another type, and the threat count
            // is read only for the log line.
            val antiVirusState = moduleState.antimalware.state as AntimalwareState
            val threatCount = antiVirusState.threatCount
            SemLog.d(TAG, "updateSecurityInfo ThreatCount : $threatCount")
            fragment.threatPresenter.updateThreatState(antiVirusState)
        }
    }
}
