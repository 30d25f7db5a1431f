/*
 * Shows the widget settings screen and writes the user's choices back to a WidgetConfig held by an
 * activity-scoped WidgetSettingsViewModel. onCreate must run first, because it captures the
 * activity and the UI options; onViewCreated then reads the config and builds the usage spinner,
 * color spinner, opacity seek bar, shape choices and scroll padding, hiding the sections those
 * options turn off. Every change goes through saveConfig, which posts a copy of the config to the
 * view model's configLiveData. The view binding exists only between onCreateView and
 * onDestroyView, and every non-null assertion on it relies on that window.
 */
package app.widget5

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
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import app.compat.Features
import app.display.DisplayUtils
import app.flexiblespace.FlexibleSpaceWidth
import app.shortcut.AppShortcutHelper
import app.source.ResultSource
import app.ui.DeferredAction
import app.ui.DispatchClickListener
import app.ui.binding.WidgetSettingsFragBinding
import app.ui.widget.RoundedCornerUtils
import app.widget4.WidgetSettingsViewModel
import com.samsung.android.lool.R
import com.samsung.android.sm.widgetapp.data.WidgetConfig
import com.samsung.android.compat.semSetRoundedCornerColor
import com.samsung.android.compat.semSetRoundedCorners

class WidgetSettingsFragment : Fragment() {
    /**
     * Non-null only while the view exists; code that may run after onDestroyView must not use the
     * non-null assertion on this field.
     */
    internal var binding: WidgetSettingsFragBinding? = null
    private lateinit var mContext: FragmentActivity
    private lateinit var mWidgetSettingsUiOptions: WidgetSettingsUiOptions
    /**
     * Created only when shape options are shown, so it stays null otherwise and in every later
     * access.
     */
    private var shapeHelper: AppShortcutHelper? = null
    val resourceHelper: ResourceHelper by lazy { ResourceHelper() }
    /**
     * Scoped to the activity, so this fragment and anything else in the same activity share one
     * config instance.
     */
    val viewModel: WidgetSettingsViewModel by lazy {
        ViewModelProvider(requireActivity())[WidgetSettingsViewModel::class.java]
    }

    /**
     * Created once per fragment instance and reattached each time the view is rebuilt.
     */
    private val opacityHoverListener = HoverListener()

    private val opacityChangeListener = SeekBarListener(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mContext = requireActivity()
        // If the host activity is not a ResultSource, or its session is null, a fixed set of
        // defaults decides which sections appear.
        mWidgetSettingsUiOptions = (requireActivity() as? ResultSource)?.session
            ?: WidgetSettingsUiOptions(true, true, false, true)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager attaches the returned root itself.
        binding = WidgetSettingsFragBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references so a fragment kept on the back stack does not hold a destroyed
        // view tree.
        binding = null
    }

    override fun onDetach() {
        super.onDetach()
        shapeHelper = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Fetched once; the usage spinner callback captures this object and edits it in place
        // before saving.
        val config = viewModel.getWidgetConfig()

        /**
         * set footer
         */
        if (DisplayUtils.isTablet(mContext)) {
            binding!!.footerView.visibility = View.VISIBLE
        } else {
            binding!!.footerView.visibility = View.GONE
        }

        /**
         * if tablet, change height of the content layout
         */
        if (DisplayUtils.isTablet(mContext)) {
            val bottomMargin =
                resources.getDimensionPixelSize(R.dimen.widget_no_text_padding_bottom)
            // On tablets the content view is given a minimum height taken from a dimension
            // resource.
            binding!!.contentView.minimumHeight = bottomMargin
        }

        /**
         * Setup usage option spinner
         */
        if (!mWidgetSettingsUiOptions.showSpinner) {
            binding!!.usageOptionLayout.root?.visibility = View.GONE
        } else {
            val optionSwitch = binding!!.usageOptionLayout
            binding!!.usageOptionLayout.root?.visibility = View.VISIBLE
            val list = listOf(
                getString(R.string.widget_settings_show_usage_option_used_size),
                getString(R.string.widget_settings_show_usage_option_free_size)
            )
            setupSpinner(
                spinner = optionSwitch.usageOptionSpinner,
                container = optionSwitch.usageOptionContainer,
                titleText = optionSwitch.usageOptionSpinnerTitle,
                list = list,
                selectedIndex = config.usageOption,
            ) { position ->
                if (position != config.usageOption) {
                    config.usageOption = position
                    saveConfig(config)
                }
            }
            // The divider at the top of the color section is shown only when the usage row above
            // it is visible.
            binding!!.bgColorLayout.sortDivider.visibility = View.VISIBLE
        }

        /**
         * Setup opacity seek bar
         */
        val opacityShownLayout = binding!!.bgColorLayout
        val opacitySeekBar: SeslSeekBar = opacityShownLayout.opacitySeekbar
        if (!mWidgetSettingsUiOptions.showBgColorOptions) {
            opacityShownLayout.sortLayout.visibility = View.GONE
        } else {
            opacitySeekBar.setMode(8)
            opacitySeekBar.setOnSeekBarChangeListener(opacityChangeListener)
            opacitySeekBar.setOnSeekBarHoverListener(opacityHoverListener)
            opacitySeekBar.contentDescription =
                resources.getString(R.string.widget_setting_opacity)
            // The second argument turns off animation, so the stored opacity appears at once.
            opacitySeekBar.setProgress(config.bgOpacityIndex, false)
        }

        /**
         * Setup color spinner
         */
        val bgColorUi = binding!!.bgColorLayout
        if (!mWidgetSettingsUiOptions.showBgColorOptions) {
            bgColorUi.root.visibility = View.GONE
        } else {
            // The color labels come from a tablet or phone array, chosen by the same feature flag
            // that is used later for padding.
            val colorArray = if (Features.isEnabled("screen.res.tablet")) {
                R.array.widget_setting_colors_tablet
            } else {
                R.array.widget_setting_colors_phone
            }
            val list = resources.getStringArray(colorArray).toList()
            val matchDark = config.colorMatchesDarkSystemTheme
            val color = config.color
            // Index 0 when following the dark system theme, 1 and 2 for colors 0 and 1
            val selectedIndex = when {
                matchDark -> 0
                color == 0 -> 1
                // Any other stored color with matchDark false also falls back to index 0, e.g.
                // color 5 selects the first entry.
                color == 1 -> 2
                else -> 0
            }
            setupSpinner(
                spinner = bgColorUi.colorSpinner,
                container = bgColorUi.colorModeContainer,
                titleText = bgColorUi.bgColorSpinnerTitle,
                list = list,
                selectedIndex = selectedIndex,
                onSelected = WidgetSettingsAction(this, 1),
            )
        }

        /**
         * Setup shape options
         */
        if (mWidgetSettingsUiOptions.showShapeOptions) {
            shapeHelper =
                AppShortcutHelper(requireContext(), WidgetSettingsAction(this, 0))
            binding!!.bgShapeLayout.root.visibility = View.VISIBLE
            shapeHelper?.apply {
                val bgShapeLayout = this@WidgetSettingsFragment.binding!!.bgShapeLayout
                // Inside apply the bare name binding resolves to the helper's own property, so the
                // fragment's binding must be reached through the qualified this.
                binding = bgShapeLayout
                bgShapeLayout.container.visibility = View.VISIBLE
                bindShape(binding.shapeDefault, 0, 1)
                bindShape(binding.rightLeaf, 1, 2)
                bindShape(binding.leftLeaf, 2, 3)
                bindShape(binding.leftSpeechBalloon, 4, 4)
                bindShape(binding.rightSpeechBalloon, 3, 5)
            }
            // Seeding bgShape from the config before refresh makes the highlighted shape match the
            // stored one.
            shapeHelper?.apply {
                bgShape = config.bgShape
                refresh()
            }
        }

        /**
         * Setup padding of scroll view
         */
        val context = requireContext()
        // Left and right padding start from the flexible width and are adjusted by device type and
        // preview visibility.
        var padding = FlexibleSpaceWidth.calculateWidth(context)
        var marginPadding = resources.getDimensionPixelSize(
            R.dimen.common_flexible_space_middle_screen_margin_horizontal
        )
        var padding2 = resources.getDimensionPixelSize(
            R.dimen.widget_glance_settings_padding_horizontal_tablet_land
        )
        val tablet = DisplayUtils.isTablet(this.context)
        val tabletRes = Features.isEnabled("screen.res.tablet")
        // Worked case: tablet, tablet resolution, landscape dimension 40 px, preview shown gives
        // left 20 and right 40; with the preview hidden, both sides use the flexible width.
        if (tablet) {
            if (tabletRes) {
                marginPadding = padding2 / 2
            } else {
                padding2 = marginPadding
            }
        } else {
            // On phones both sides take the flexible width before the preview check.
            marginPadding = padding
            padding2 = marginPadding
        }
        if (!mWidgetSettingsUiOptions.showPreview) {
            padding2 = padding
        } else {
            padding = marginPadding
        }
        val corner = RoundedCornerUtils.getRoundedCornerColor(mContext)
        val scrollView = binding!!.nestedScrollView
        // Only horizontal padding is set; the top and bottom stay 0.
        scrollView.setPadding(padding, 0, padding2, 0)
        scrollView.seslSetFillHorizontalPaddingEnabled(true, corner)
        scrollView.scrollBarStyle = View.SCROLLBARS_OUTSIDE_OVERLAY
        val root = binding!!.root
        // The rounded corners receive the same left and right padding as the scroll view, and the
        // same corner color.
        root.semSetRoundedCorners(15, Pair(padding, padding2))
        root.semSetRoundedCornerColor(15, corner)


        /**
         * Update opacity progress
         */
        val opacityCurrentLayout = binding!!.bgColorLayout
        val pb: SeslSeekBar = opacityCurrentLayout.opacitySeekbar
        if (mWidgetSettingsUiOptions.showBgColorOptions) {
            // Reads the view model's current config, not the local one captured above.
            pb.setProgress(viewModel.getWidgetConfig().bgOpacityIndex, false)
        }

        /**
         * Refresh shape previews
         */
        val currentConfig = viewModel.getWidgetConfig()
        // Skipped when shape options are hidden, since the helper is then null.
        shapeHelper?.apply {
            bgShape = currentConfig.bgShape
            refresh()
        }
    }

    private fun setupSpinner(
        spinner: Spinner,
        container: View,
        titleText: TextView,
        list: List<String>,
        selectedIndex: Int,
        onSelected: (Int) -> Any?,
    ) {
        // The closed spinner uses the app's own row layout, while the open list uses the support
        // dropdown layout.
        val adapter = ArrayAdapter(
            requireContext(),
            R.layout.widget_settings_spinner_layout,
            list
        )
        adapter.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item)
        spinner.adapter = adapter
        spinner.setSelection(selectedIndex)
        // Sets the accessibility text at once, so it matches the preselected item before any
        // selection callback fires.
        updateSpinnerDescription(spinner, container, titleText)

        spinner.onItemSelectedListener =
            SpinnerSelectionListener(onSelected, spinner, container, titleText)
        // The container stands in for the spinner. Clicks are forwarded to the spinner, only the
        // container is exposed to accessibility, and it carries the combined
        // description.
        container.isSoundEffectsEnabled = false
        container.setOnClickListener(DispatchClickListener(22, spinner))
        container.isFocusable = true
        container.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
        // The spinner is hidden from accessibility so that screen readers reach it only through
        // the container, which avoids a duplicate entry.
        spinner.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
        // Posted to the view's message queue, so it runs after the current setup pass rather than
        // during it.
        container.post(
            DeferredAction(titleText, this, spinner, 8)
        )
    }

    fun updateColorConfig(bgColor: Int, matchDark: Boolean) {
        val config = viewModel.getWidgetConfig()
        // Saves only when either value differs, e.g. turning matchDark on while keeping the same
        // color still triggers a save.
        if (config.colorMatchesDarkSystemTheme != matchDark || config.color != bgColor) {
            config.colorMatchesDarkSystemTheme = matchDark
            config.color = bgColor
            saveConfig(config)
        }
    }

    fun saveConfig(config: WidgetConfig) {
        Log.d("SmWidget.Glance.Settings", "Updating widget config: $config")
        // A copy is posted so that later in-place edits to the fragment's config do not alter the
        // value observers have already received; setting value requires the main thread.
        viewModel.configLiveData.value = config.copy()
    }

    companion object {
        /** The spinner's row reads "title, item", as the selection listener refreshes it. */
        @JvmStatic
        fun updateSpinnerDescription(
            spinner: Spinner,
            container: View,
            titleText: TextView
        ) {
            // A null selected item gives an empty item text; an empty title gives the item text
            // alone, while title "Show" and item "Free" gives "Show, Free".
            val selected: Any? = spinner.selectedItem
            val itemText = selected?.toString() ?: ""
            container.contentDescription = if (titleText.text.isNotEmpty()) {
                "${titleText.text}, $itemText"
            } else {
                itemText
            }
        }
    }
}
