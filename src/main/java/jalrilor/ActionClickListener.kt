/*
 * Routes clicks from many list rows and controls through one View.OnClickListener. The action code
 * picks a handler, which casts owner, subject and extra to the types it expects, so a wrong
 * pairing of action and arguments fails with a ClassCastException only at click time. Most
 * handlers flip a row's checkbox and report a PkgUid, built from the app's package name and uid,
 * to a selection listener together with a mode number. The others delegate to static helpers on
 * the owning view or adapter, toggle an animation, or rebuild a filtered log view.
 */
package jalrilor

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.ScrollView

import com.airbnb.lottie.LottieAnimationView
import com.samsung.android.lool.R
import com.samsung.android.sm.core.data.AppData
import com.samsung.android.sm.core.data.PkgUid
import com.samsung.android.sm.core.samsunganalytics.salog.SaLogPrinterService
import com.samsung.android.sm.ram.ui.ResidentAppsActivity
import com.samsung.android.sm.score.data.DetailItem
import com.samsung.android.sm.security.ui.ThreatCheckBoxListView

import app.excepted.ui.CallbackDispatcher
import app.ui.binding.CheckableItemBaseBinding
import app.ui.binding.LinearLayoutBindingBase
import app.cleanup.SelectionListener
import app.cleanup.FixItemAdapter
import app.cleanup.AppSelectionAdapter
import app.cleanup.SelectableAppAdapter
import app.cleanup.AppItemViewHolder
import app.battery.ui.AppPowerDetailAdapter
import app.battery.ui.ItemViewHolder
import app.issuehistory.HistoryRecyclerAdapter
import score.filter.DetailItemViewHolder
import score.filter.FilterController
import powermode.detail.PowerModeDetailAdapter
import powermode.detail.PowerModeDetailViewHolder
import powermode.detail.PowerModeItem
import app.battery.model.ListItem
import app.callback.FrameListener

/**
 * The three untyped arguments and the action code are fixed at construction; any action outside 0
 * to 10, negatives included, goes to the power detail handler.
 */
class ActionClickListener(
    val owner: Any?,
    val subject: Any?,
    val extra: Any?,
    val action: Int
) : View.OnClickListener {
    
    override fun onClick(v: View) {
        when (action) {
            0 -> handleItemClickDeveloper(v)
            1 -> handleItemClickTuner(v)
            2 -> handleItemClickLandscapeWarning(v)
            3 -> handleItemClickPlay(v)
            4 -> handleItemClickGameTuner(v)
            5 -> handleItemClickFilterLogClear(v)
            6 -> handleItemClickAppSelection(v)
            7 -> handleItemClickAppControl(v)
            8 -> handleItemClickProtectionTuner(v)
            9 -> handleItemClickSurvey(v)
            10 -> handleItemClickUnmonitored(v)
            else -> handleItemClickDefault(v)
        }
    }
    
    private fun handleItemClickDeveloper(v: View) {
        val fragment = owner as JalriLorOptionDialog
        val itemView = subject as JalriLorItemView
        val layoutBinding = extra as LinearLayoutBindingBase
        // Stores the tapped row's size in the dialog, then re-marks every row so only those whose
        // itemSize equals it show checked; e.g. tapping the 8192 row checks it and unchecks a 4096
        // row.
        fragment.prisaVelSize = itemView.itemSize
        JalriLorOptionDialog.applyExpandSize(layoutBinding, fragment.prisaVelSize)
    }
    
    private fun handleItemClickTuner(v: View) {
        val holder = owner as DetailItemViewHolder
        val item = subject as DetailItem
        val dispatcher = extra as CallbackDispatcher
        val binding = holder.binding as CheckableItemBaseBinding
        // The checkbox is flipped, and item.type is set to 0 when the box was checked before the
        // click and to 1 when it was not, so type follows the new state.
        val wasChecked = binding.checkBox.isChecked
        binding.checkBox.isChecked = !wasChecked
        item.type = if (wasChecked) 0 else 1
        holder.notifyChanged()
        
        val controller = dispatcher.target as FilterController
        val selected = controller.selectedUids
        // A uid whose box was checked before this click, and is now unchecked, is added to
        // selectedUids; a newly checked one is removed, so the set holds the unchecked uids before
        // updateState runs.
        if (wasChecked) {
            selected.add(item.pkgUid)
        } else {
            selected.remove(item.pkgUid)
        }
        controller.updateState()
    }
    
    private fun handleItemClickLandscapeWarning(v: View) {
        ThreatCheckBoxListView.toggleCheck(
            owner as ThreatCheckBoxListView,
            subject as CheckBox,
            extra as PkgUid
        )
    }
    
    private fun handleItemClickPlay(v: View) {
        PowerModeDetailAdapter.onItemClicked(
            owner as PowerModeDetailAdapter,
            subject as PowerModeDetailViewHolder,
            extra as PowerModeItem
        )
    }
    
    private fun handleItemClickGameTuner(v: View) {
        val lottieView = owner as LottieAnimationView
        val context = subject as Context
        val v_tag = extra as View
        
        // Each tap toggles playback, pausing a running animation or starting a stopped one, and
        // the matching spoken message is announced through the view passed as extra.
        val message = if (lottieView.isAnimating) {
            lottieView.pauseAnimation()
            context.getString(R.string.tts_double_tap_stopped_animation)
        } else {
            lottieView.playAnimation()
            context.getString(R.string.tts_double_tap_playing_animation)
        }
        
        v_tag.announceForAccessibility(message)
    }
    
    private fun handleItemClickFilterLogClear(v: View) {
        val button = owner as Button
        val callback = subject as FrameListener
        val logPrinter = extra as SaLogPrinterService
        
        val timeFormat = SaLogPrinterService.timeFormat
        // The new selected state goes to the callback, and the alpha then reflects it: 1 when
        // selected, 0.4 when not.
        val newState = !button.isSelected
        button.isSelected = newState
        callback.invoke(newState)
        
        button.alpha = if (button.isSelected) 1f else 0.4f
        
        val spannable = SpannableStringBuilder()
        
        // The whole log text is rebuilt from all pending logs; an entry is kept only if the filter
        // flag for its category is set, with category 1 reading the third flag, 2 the second and 3
        // the first, and every other category is dropped.
        for (log in logPrinter.pendingLogs) {
            val logEntry = log
            val category = logEntry.category
            
            val enabled = when (category) {
                1 -> logPrinter.thirdFilterEnabled
                2 -> logPrinter.secondFilterEnabled
                3 -> logPrinter.firstFilterEnabled
                else -> false
            }
            
            if (!enabled) continue
            
            val start = spannable.length
            spannable.append(logEntry.message)
            
            // The span covers exactly the text just appended, from the length before the append to
            // the length after, coloured cyan, green or yellow for categories 1 to 3.
            val color = when (category) {
                1 -> Color.CYAN
                2 -> Color.GREEN
                3 -> Color.YELLOW
                else -> Color.WHITE
            }
            
            spannable.setSpan(ForegroundColorSpan(color), start, spannable.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        
        val binding = logPrinter.binding
        binding.logView.text = spannable
        binding.logView.invalidate()
        // Scrolling to the bottom after replacing the text keeps the newest entries in view.
        binding.scrollView.fullScroll(ScrollView.FOCUS_DOWN)
    }
    
    private fun handleItemClickAppSelection(v: View) {
        val adapter = owner as AppSelectionAdapter
        val appData = subject as AppData
        val holder = extra as AppItemViewHolder
        
        // The checkbox is flipped before the listener hears of it; this handler passes mode 1, the
        // app control, protection and survey handlers pass 0, and the history handler passes 17.
        val pkgUid = PkgUid(appData.pkgName, appData.uid)
        val checkBox = holder.checkBox
        checkBox.isChecked = !checkBox.isChecked
        adapter.listener.onItemToggled(1, pkgUid)
    }
    
    /**
     * The adapter's fragment must implement SelectionListener, or the cast below throws.
     */
    private fun handleItemClickAppControl(v: View) {
        val adapter = owner as SelectableAppAdapter
        val appData = subject as AppData
        val holder = extra as AppItemViewHolder
        
        val pkgUid = PkgUid(appData.pkgName, appData.uid)
        val checkBox = holder.checkBox
        checkBox.isChecked = !checkBox.isChecked
        (adapter.fragment as SelectionListener).onItemToggled(0, pkgUid)
    }
    
    /**
     * Same steps and mode as the app control handler for action 7.
     */
    private fun handleItemClickProtectionTuner(v: View) {
        val adapter = owner as SelectableAppAdapter
        val appData = subject as AppData
        val holder = extra as AppItemViewHolder
        
        val pkgUid = PkgUid(appData.pkgName, appData.uid)
        val checkBox = holder.checkBox
        checkBox.isChecked = !checkBox.isChecked
        (adapter.fragment as SelectionListener).onItemToggled(0, pkgUid)
    }
    
    private fun handleItemClickSurvey(v: View) {
        val adapter = owner as FixItemAdapter
        val appData = subject as AppData
        val holder = extra as AppItemViewHolder
        
        val pkgUid = PkgUid(appData.pkgName, appData.uid)
        val checkBox = holder.checkBox
        checkBox.isChecked = !checkBox.isChecked
        adapter.listener.onItemToggled(0, pkgUid)
    }
    
    /**
     * Here the adapter's util must be a ResidentAppsActivity, which receives the toggle with mode
     * 17.
     */
    private fun handleItemClickUnmonitored(v: View) {
        val adapter = owner as HistoryRecyclerAdapter
        val appData = subject as AppData
        val holder = extra as AppItemViewHolder
        
        val pkgUid = PkgUid(appData.pkgName, appData.uid)
        val checkBox = holder.checkBox
        checkBox.isChecked = !checkBox.isChecked
        (adapter.util as ResidentAppsActivity).onItemToggled(17, pkgUid)
    }
    
    /**
     * Fallback for every action code not matched above.
     */
    private fun handleItemClickDefault(v: View) {
        AppPowerDetailAdapter.onItemClick(
            owner as AppPowerDetailAdapter,
            subject as ListItem,
            extra as ItemViewHolder
        )
    }
}
