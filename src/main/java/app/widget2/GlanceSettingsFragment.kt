/*
 * Builds the glance widget settings screen and keeps the widget's WidgetConfig in step with what
 * the user picks. onCreate captures the activity, onCreateView chooses the UI options and inflates
 * the data-bound layout, and onViewCreated shows or hides the usage, color, opacity and shape
 * panels according to those options and fills them from the repository's current config. Changes
 * go back through updateColorMode and saveConfig, which push the result into the repository's
 * LiveData. Order matters: the repository needs mContext from onCreate, and every binding access
 * needs a view that has been created and not yet destroyed.
 */
package app.widget2

import android.os.Bundle
import android.util.Log
import android.util.Pair
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.widget.SeslSeekBar
import androidx.compose.runtime.b2_2
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import anomaly.display.RangeUtils
import app.ebs.ui.ClickDispatcher
import app.layout.FlexibleSpace
import app.runner.TaskRunnable
import app.ui.binding.SettingsBaseBinding
import app.widget.settings.ConfigRepository
import app.widget5.SpinnerSelectionListener
import com.samsung.android.lool.R
import com.samsung.android.sm.common.view.RoundedCornerNestedScrollView
import com.samsung.android.sm.widgetapp.data.WidgetConfig
import app.compat.DcFeatureConfig
import provider.KProviderHolder
import app.shortcut.AppShortcutHelper
import util.ContextUtils
import com.samsung.android.compat.semSetRoundedCornerColor
import com.samsung.android.compat.semSetRoundedCorners
import app.widget5.HoverListener

class GlanceSettingsFragment :
    Fragment() {
    /**
     * Set in onCreateView and cleared in onDestroyView, so each binding!! access is valid only
     * between those two callbacks and throws outside them.
     */
    @JvmField var binding: SettingsBaseBinding? = null
    /**
     * Assigned in onCreate; configLazy and the screen-size checks read it, so they must not run
     * earlier.
     */
    private lateinit var mContext: FragmentActivity
    /**
     * Read in onViewCreated for showUsage, showColor, showShape and showPreview, so it must be
     * assigned in onCreateView first.
     */
    private lateinit var mWidgetSettingsUiOptions: KProvider
    /**
     * Created only when the shape panel is shown, and dropped in onDetach, so calls on it go
     * through safe calls.
     */
    private var shapePicker : AppShortcutHelper? = null
    private val fallbackLazy = lazy { KProviderHolder.defaultProvider }
    private val widgetIdLazy = lazy(PreviewLazyValue(this, 0))

    /** The id of the widget being set up, from the fragment's arguments (0 without them). */
    val widgetId: Int
        get() = widgetIdLazy.value as Int
    /**
     * The settings repository of the widget being set up, made on first access from the
     * application and the widget id. It must not run before onCreate sets mContext, or the
     * lateinit field throws.
     */
    private val configLazy = lazy { ConfigRepository(mContext.application, widgetId) }
    private val hoverListener = HoverListener()

    /**
     * Holds this fragment so seek bar changes can be read from and saved to the same repository.
     */
    private val seekListener = GlanceOpacityListener(this)

    companion object {
        @JvmStatic
        fun bindContentDescription(spinner: Spinner, container: View, title: TextView) {
            val selectedItem = spinner.getSelectedItem()
            val description = selectedItem?.toString() ?: ""

            if (title.getText().length > 0) {
                container.setContentDescription(title.getText().toString() + ", " + description)
            } else {
                container.setContentDescription(description)
            }
        }
    }

    /**
     * The first call creates the repository, so it must come after onCreate; later calls return
     * the same instance.
     */
    fun getConfigProvider(): ConfigRepository {
        return configLazy.value
    }

    /**
     * Saves only when either field differs, so re-selecting the current option does not push a new
     * LiveData value.
     */
    fun updateColorMode(colorIndex: Int, noColor: Boolean) {
        val config = getConfigProvider().config

        if (config.noColor != noColor || config.colorIndex != colorIndex) {
            config.noColor = noColor
            config.colorIndex = colorIndex
            saveConfig(config)
        }
    }

    fun setupSpinner(
        spinner: Spinner,
        container: View,
        title: TextView,
        options: List<String>,
        selectedIndex: Int,
        listener: (Int) -> Any?
    ) {
        val adapter = ArrayAdapter(
            requireContext(),
            R.layout.widget_settings_spinner_layout,
            options
        )

        adapter.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item)
        // The adapter must be in place before setSelection, since the index refers to its items.
        spinner.setAdapter(adapter)
        spinner.setSelection(selectedIndex)

        // Runs after setSelection so the label reflects the initially selected option rather than
        // an empty one.
        bindContentDescription(spinner, container, title)
        spinner.setOnItemSelectedListener(SpinnerSelectionListener(listener, spinner, container, title))

        // The container acts as the single focusable, accessible item. The spinner itself is not
        // important for accessibility, so it is not announced twice.
        container.setSoundEffectsEnabled(false)
        container.setOnClickListener(ClickDispatcher(18, spinner))
        container.setFocusable(true)
        container.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES)
        spinner.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO)

        // Posted to the container's queue, so it runs later on the main thread, after this setup
        // has returned.
        container.post(TaskRunnable(this, container, title, spinner, 4))
    }

    fun saveConfig(config: WidgetConfig) {
        Log.d("SmWidget.Glance.Settings", "Updating widget config: " + config)
        // LiveData.setValue must be called on the main thread, which holds for the UI callbacks
        // that reach this method.
        getConfigProvider().getConfigLiveData().setValue(config.toSettings())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Needed before anything touches configLazy, whose repository is built from this
        // activity's application.
        mContext = requireActivity()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val activity = requireActivity()

        // An activity that does not hold a provider gets this fixed default set of options.
        mWidgetSettingsUiOptions = (activity as? KProviderHolder)?.provider ?: KProvider(true, true, false, true)

        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        val dBinding = DataBindingUtil.inflate<SettingsBaseBinding>(
            inflater,
            R.layout.glance_fragment_settings,
            container,
            false
        )

        binding = dBinding

        return binding!!.getRoot()
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Releases the view hierarchy once the view is gone, so the fragment does not keep
        // destroyed views alive.
        binding = null
    }

    override fun onDetach() {
        super.onDetach()

        this.shapePicker = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val config = getConfigProvider().config

        // The screen-size check decides whether the bottom spacer takes up space or is removed
        // from layout entirely.
        if (RangeUtils.isLargeScreen(mContext)) {
            binding!!.bottomSpace.setVisibility(View.VISIBLE)
        } else {
            binding!!.bottomSpace.setVisibility(View.GONE)
        }

        if (RangeUtils.isLargeScreen(mContext)) {
            val minimumHeight =
                getResources().getDimensionPixelSize(R.dimen.widget_no_text_padding_bottom)
            binding!!.topPadding.setMinimumHeight(minimumHeight)
        }

        if (!mWidgetSettingsUiOptions.showUsage) {
            binding!!.usageOptionLayout.getRoot()?.setVisibility(View.GONE)
        } else {
            val sPanelBinding = binding!!.usageOptionLayout

            sPanelBinding.getRoot()?.setVisibility(View.VISIBLE)

            val dropDownOptions = listOf(
                getString(R.string.widget_settings_show_usage_option_used_size),
                getString(R.string.widget_settings_show_usage_option_free_size)
            )

            val spinner = sPanelBinding.usageOptionSpinner
            val container = sPanelBinding.usageOptionContainer
            val title = sPanelBinding.usageOptionSpinnerTitle
            val selected = config.usageOption

            // The stored usageOption indexes the two-item list, so 0 selects the used-size entry
            // and 1 selects the free-size entry.
            setupSpinner(
                spinner, container, title, dropDownOptions, selected,
                b2_2(11, config, this)
            )

            // This divider shows only when the usage panel sits above the color panel.
            binding!!.bgColorLayout.divider.setVisibility(View.VISIBLE)
        }

        val hBinding = binding!!.bgColorLayout
        val sSeekBar: SeslSeekBar = hBinding.opacitySeekbar

        if (!mWidgetSettingsUiOptions.showColor) {
            hBinding.filterLayout.setVisibility(View.GONE)
        } else {
            sSeekBar.setMode(8)
            // The listener is attached before setProgress, so the programmatic progress below
            // reaches it but matches config.opacity and is not saved again.
            sSeekBar.setOnSeekBarChangeListener(seekListener)
            sSeekBar.setOnSeekBarHoverListener(hoverListener)
            sSeekBar.setContentDescription(getResources().getString(R.string.widget_setting_opacity))
            sSeekBar.setProgress(config.opacity, false)
        }

        // With showColor off, both the filter row and the whole color panel are hidden, and the
        // seek bar is never wired.
        if (!mWidgetSettingsUiOptions.showColor) {
            hBinding.getRoot().setVisibility(View.GONE)
        } else {
            val optionResId =
                if (DcFeatureConfig.isPropertyEnabled("screen.res.tablet"))
                    R.array.widget_setting_colors_tablet
                else
                    R.array.widget_setting_colors_phone

            val options = getResources().getStringArray(optionResId).toList()

            val spinner = hBinding.colorSpinner
            val container = hBinding.colorModeContainer
            val title = hBinding.bgColorSpinnerTitle

            val selectedIndex: Int

            val noColor = config.noColor
            val colorIndex = config.colorIndex

            var isFirst = colorIndex == 0
            var isSecond = colorIndex == 1

            if (noColor) {
                isFirst = false
                isSecond = false
            }

            // Spinner position 0 stands for "no color", positions 1 and 2 for color indexes 0 and 1
            selectedIndex = if (noColor) {
                0
            } else {
                // For example, noColor false with colorIndex 1 gives position 2. Any colorIndex
                // other than 0 or 1 also gives position 0.
                if (isFirst) 1 else if (isSecond) 2 else 0
            }

            setupSpinner(
                spinner, container, title, options, selectedIndex, ValueCallback(
                    this,
                    1
                )
            )
        }

        if (mWidgetSettingsUiOptions.showShape) {
            shapePicker = AppShortcutHelper(
                requireContext(), ValueCallback(
                    this,
                    0
                )
            )

            binding!!.bgShapeLayout.getRoot().setVisibility(View.VISIBLE)

            // Connects the shape group views to the picker and registers each shape option before
            // the current selection is applied.
            shapePicker?.also { provider ->
                val shapeBinding = binding!!.bgShapeLayout
                provider.binding = shapeBinding.toShapeGroup()
                shapeBinding.shapeLayout.setVisibility(View.VISIBLE)
                provider.bindShape(provider.binding.shapeDefault, 0, 1)
                provider.bindShape(provider.binding.rightLeaf, 1, 2)
                provider.bindShape(provider.binding.leftLeaf, 2, 3)
                provider.bindShape(provider.binding.leftSpeechBalloon, 4, 4)
                provider.bindShape(provider.binding.rightSpeechBalloon, 3, 5)
            }

            shapePicker?.also { provider ->
                provider.selectedShape = config.shape
                // Applies the stored shape so the picker shows the saved choice on first display.
                provider.refresh()
            }
        }

        val minWidth = FlexibleSpace.getFlexibleWidth(requireContext())
        val maxWidth =
            getResources().getDimensionPixelSize(R.dimen.common_flexible_space_middle_screen_margin_horizontal)
        val maxTabletLandWidth =
            getResources().getDimensionPixelSize(R.dimen.widget_glance_settings_padding_horizontal_tablet_land)

        val isLargeScreen = RangeUtils.isLargeScreen(getContext())
        val isTablet = DcFeatureConfig.isPropertyEnabled("screen.res.tablet")

        val startPadding: Int
        val endPadding: Int

        // A tablet on a large screen pads unevenly, for example a width of 200 gives 100 at the
        // start and 200 at the end. Other large screens use the middle-screen margin on both
        // sides, and small screens use the flexible width.
        if (isLargeScreen) {
            if (isTablet) {
                startPadding = maxTabletLandWidth / 2
                endPadding = maxTabletLandWidth
            } else {
                startPadding = maxWidth
                endPadding = maxWidth
            }
        } else {
            startPadding = minWidth
            endPadding = minWidth
        }

        // Without a preview both sides fall back to the flexible width
        val leftPadding: Int
        val rightPadding: Int

        if (!mWidgetSettingsUiOptions.showPreview) {
            leftPadding = minWidth
            rightPadding = minWidth
        } else {
            leftPadding = startPadding
            rightPadding = endPadding
        }

        val color = ContextUtils.getCornerColor(mContext)

        val scrollView: RoundedCornerNestedScrollView = binding!!.nestedScrollView

        scrollView.setPadding(leftPadding, 0, rightPadding, 0)
        // The same corner color is used here and for the rounded corners below, so the padded
        // strips and the corners match.
        scrollView.seslSetFillHorizontalPaddingEnabled(true, color)
        scrollView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY)

        val root = binding!!.root

        // The corner insets reuse the scroll view's left and right padding, so the rounded corners
        // line up with the content edges.
        root.semSetRoundedCorners(15, Pair(leftPadding, rightPadding))

        root.semSetRoundedCornerColor(15, color)

        val appSeek: SeslSeekBar = binding!!.bgColorLayout.opacitySeekbar

        if (mWidgetSettingsUiOptions.showColor) {
            // The opacity is applied again from a fresh config read. It equals the stored value,
            // so the listener does not save it.
            appSeek.setProgress(getConfigProvider().config.opacity, false)
        }

        val config1 = getConfigProvider().config

        // Applies the repository's current shape to the picker once more, after the layout padding
        // is set.
        shapePicker?.also { provider ->
            provider.selectedShape = config1.shape
            provider.refresh()
        }
    }
}
