/*
 * Shows a live, themed preview of one app widget inside a settings screen and styles the layout
 * around it. onViewCreated replaces the inflated container's content with a ComposeView whose
 * composable observes the activity-scoped ConfigRepository and redraws the preview whenever the
 * widget config changes. Size, window type and category come from the AppWidgetManager options for
 * widgetId, so the id must be in the arguments before the view is created. The same method pads
 * the divider by orientation and device type, and for one category and window type paints the
 * activity root with a blurred cover lock screen wallpaper.
 */
package app.widget2

import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.ImageDecoder
import android.graphics.RenderNode
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.util.SeslRoundedCorner
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.g1_2
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.unit.dp
import androidx.core.graphics.Insets
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.d_2
import androidx.lifecycle.ViewModelProvider
import anomaly.display.RangeUtils
import app.analytics.util.CoverScreenUtils
import app.util.DesktopModeUtils
import app.analytics.util.DeviceInfoUtils
import app.blur.BlurEffectReflection
import app.ebs.ui.ViewModelFactory
import app.graphics.RenderNodeUtils
import app.layout.FlexibleSpace
import app.ui.binding.SettingsRowBinding
import app.widget.preview.AppWidgetSize
import app.widget.preview.BaseThemeProvider
import widget.DefaultWidgetTheme
import app.widget.preview.TypeParams
import app.widget.preview.WidgetPreview
import app.widget.preview.WidgetShape
import app.widget.settings.ConfigRepository
import app.widget.settings.WidgetSettingsUiOptionsOwner
import app.widget5.WidgetSettingsUiOptions
import app.compat.DcFeatureConfig
import com.samsung.android.lool.R
import java.io.IOException

class GlancePreviewFragment : Fragment() {
    /**
     * Read once on first access; with no arguments or no such key the id is 0.
     */
    val widgetId: Int by lazy { arguments?.getInt("widget_id") ?: 0 }

    /**
     * Scoped to the activity, so every caller in that activity asking for ConfigRepository under
     * the same key gets one shared instance; the factory and its widgetId only matter when no
     * instance exists yet.
     */
    val viewModel: ConfigRepository by lazy {
        ViewModelProvider(
            this.requireActivity(),
            (ViewModelFactory(
                this.requireActivity().application, widgetId
            ))
        )[ConfigRepository::class.java]
    }

    /**
     * Set in onCreateView and cleared in onDestroyView, so the fragment holds no views between
     * those calls; the !! reads below rely on running inside that window.
     */
    private var binding: SettingsRowBinding? = null
    private lateinit var mWidgetSettingsUiOptions: WidgetSettingsUiOptions

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Falls back to fixed defaults when the host activity does not implement
        // WidgetSettingsUiOptionsOwner.
        mWidgetSettingsUiOptions = (requireActivity() as? WidgetSettingsUiOptionsOwner)?.getWidgetSettingsUiOptions()
            ?: WidgetSettingsUiOptions(true, true, false, true)
        binding =
            DataBindingUtil.inflate(inflater, R.layout.glance_fragment_preview, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * Draws nothing while the observed config is null; once it arrives, each new value recomposes
     * the whole preview with size, theme, opacity and shape read again.
     */
    @Composable
    fun provideComposeView(viewModel: ConfigRepository, context: Context) {
        Log.i("SmWidget.Glance.Preview", "ProvideComposeView")

        val widgetConfig by viewModel.widgetConfigData.observeAsState()

        when (val widget = widgetConfig) {
            null -> {}
            else -> {
                // Options are fetched again on every recomposition rather than cached.
                val appWidgetOptions = AppWidgetManager.getInstance(context).getAppWidgetOptions(widgetId)!!
                var appWidgetSize = TypeParams.getSize(context, appWidgetOptions)
                Log.i("SmWidget.Glance.Preview", "setting preview appWidgetSize : " + AppWidgetSize.describe(appWidgetSize))
                // Unsupported sizes fall back to the smallest preview size
                if (
                    appWidgetSize != 2 &&
                    appWidgetSize != 8 &&
                    appWidgetSize != 4 &&
                    appWidgetSize != 16
                ) {
                    appWidgetSize = 2
                }

                val appWidgetWindowSize = TypeParams.getWindowType(appWidgetOptions)
                val widgetTheme = DefaultWidgetTheme(context, appWidgetWindowSize, widgetId)
                val appWidgetData = g1_2(context, widget)

                val appWidgetLayout = appWidgetData.h()
                val appWidgetMinSizes = appWidgetData.g(0).progressTextData
                val isDarkTheme = widgetTheme.isDarkTheme(widget)
                val isCustomized = BaseThemeProvider.isCustomized(widget)

                // Survives recomposition and starts at 1, so the first frame is unscaled until
                // onGloballyPositioned has measured the content.
                val scale = remember {
                    mutableFloatStateOf(1.0f)
                }

                // Phone default in px; the branches below replace it in priority order desktop
                // mode, H8 cover, flip cover, tablet, with desktop mode reusing the tablet height.
                var previewBoxHeight = resources.getDimension(R.dimen.widget_glance_settings_preview_box_height)
                var ratio = resources.displayMetrics.density
                val isTablet = DcFeatureConfig.isPropertyEnabled("screen.res.tablet")
                val h8Cover = CoverScreenUtils.isH8CoverScreen()
                val flipCover = CoverScreenUtils.isFlipCoverScreen()
                if (DesktopModeUtils.isDesktopModeEnabled(requireContext())) {
                    previewBoxHeight = resources.getDimension(R.dimen.widget_glance_settings_preview_box_height_tablet)
                    ratio = resources.displayMetrics.density
                } else if (h8Cover) {
                    previewBoxHeight = resources.getDimension(R.dimen.widget_glance_settings_preview_box_height_h8_cover)
                    ratio = resources.displayMetrics.density
                } else if (flipCover) {
                    previewBoxHeight = resources.getDimension(R.dimen.widget_glance_settings_preview_box_height_flip_cover_screen)
                    ratio = resources.displayMetrics.density
                } else if (isTablet) {
                    previewBoxHeight = resources.getDimension(R.dimen.widget_glance_settings_preview_box_height_tablet)
                    ratio = resources.displayMetrics.density
                }
                // Converts px to dp for Modifier.height, e.g. 600 px at density 2.75 gives about
                // 218.2 dp.
                val previewBoxHeightDp = previewBoxHeight / ratio
                // Keying on isDarkTheme discards and rebuilds this subtree, including the
                // remembered contentFactory, whenever the theme flips; scale is remembered outside
                // the key and keeps its value.
                key(isDarkTheme) {
                    Box(
                        modifier = Modifier.fillMaxWidth().height(previewBoxHeightDp.dp),
                        contentAlignment = Alignment.Center,
                    ) {
                        Box(
                            modifier = Modifier.onGloballyPositioned { coordinates ->
                                // Shrink the preview when its content is taller than the preview box
                                val contentHeight = coordinates.size.height
                                // A zero height would divide by zero. Both heights are px: a 600
                                // px box with 800 px of content gives 0.75, while 400 px of
                                // content gives 1.5, capped at 1 so the preview never grows.
                                if (contentHeight > 0) {
                                    scale.floatValue = (previewBoxHeight / contentHeight).coerceAtMost(1.0f)
                                }
                            }
                        ) {
                            Log.i("SmWidget.Glance.Preview", "getThemContext $isDarkTheme")
                            val nightMode = if (isDarkTheme) Configuration.UI_MODE_NIGHT_YES else Configuration.UI_MODE_NIGHT_NO
                            val configuration = Configuration(context.resources.configuration)
                            // Clears the night-mode bits of uiMode and sets the chosen one while
                            // keeping the UI mode type bits, so themeContext resolves day or night
                            // resources from the widget theme instead of the system setting.
                            configuration.uiMode = configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK.inv() or nightMode
                            val themeContext = context.createConfigurationContext(configuration)
                            // The theme opacity is divided by 100, so a value of 80 becomes 0.8.
                            val opacity = widgetTheme.getOpacity(widget) / 100.0f
                            Log.i("SmWidget.Glance.BaseThemeProvider", "getOpacityFloat $opacity")
                            // A missing key counts as supported.
                            val isWallpaperBlurSupported = appWidgetOptions.getBoolean("semIsWallpaperBlurSupported", true)
                            // Reading floatValue here subscribes this scope to scale, so the write
                            // in onGloballyPositioned recomposes WidgetPreview with the new scale.
                            val previewScale = scale.floatValue
                            // When shape options are hidden, the stored shape is ignored and the
                            // default outline is drawn.
                            val shape = if (mWidgetSettingsUiOptions.showShapeOptions) {
                                BaseThemeProvider.getShape(widget)
                            } else {
                                WidgetShape.Default
                            }
                            // Corner radii in dp of the preview outline, picked by widget size and shape
                            val corners: FloatArray = when (appWidgetSize) {
                                8 -> {
                                    // Only shape ordinals 5 to 8 get their own outlines at this
                                    // size; every other shape uses the default array.
                                    val shapeArray = when (shape.ordinal) {
                                        5 -> R.array.sesl_appwidget_preview_shape_leaf_bud_1
                                        6 -> R.array.sesl_appwidget_preview_shape_leaf_bud_2
                                        7 -> R.array.sesl_appwidget_preview_shape_leaf_sprout_1
                                        8 -> R.array.sesl_appwidget_preview_shape_leaf_sprout_2
                                        else -> R.array.sesl_appwidget_preview_shape_default
                                    }
                                    readFloatArray(context, shapeArray)
                                }
                                2, 4 -> readFloatArray(context, R.array.sesl_appwidget_preview_shape_capsule)
                                16 -> {
                                    // Same px-to-dp conversion as readFloatArray, repeated for all
                                    // four corners.
                                    val radius = context.resources.getDimension(R.dimen.sesl_appwidget_preview_radius_large) /
                                        context.resources.displayMetrics.density
                                    FloatArray(4) { radius }
                                }
                                else -> readFloatArray(context, R.array.sesl_appwidget_preview_shape_default)
                            }
                            val cornerRadii = corners.map { it.dp }.toTypedArray()
                            // Rebuilt only when the fragment, layout data, theme or customization
                            // flag changes, so ordinary recompositions such as scale updates reuse
                            // the same binder.
                            val contentFactory = remember(
                                this@GlancePreviewFragment, appWidgetLayout, appWidgetMinSizes, isDarkTheme, isCustomized
                            ) {
                                WidgetPreviewBinder(
                                    this@GlancePreviewFragment, appWidgetLayout, appWidgetMinSizes, isDarkTheme, isCustomized
                                )
                            }
                            // The size is passed as a lambda returning the already normalized
                            // appWidgetSize.
                            WidgetPreview(
                                themeContext,
                                previewScale,
                                opacity,
                                isWallpaperBlurSupported,
                                cornerRadii,
                                { appWidgetSize },
                                contentFactory,
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Runs after onCreateView, so binding is set for all the !! reads here.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Drops whatever the inflated layout put in the container so only the ComposeView remains.
        binding!!.containerLayout.removeAllViews()
        val composeContext = requireContext()
        val composeView =
            ComposeView(composeContext).apply {
                // Ties disposal to the fragment view tree's lifecycle rather than window detach,
                // so the composition lives as long as the view.
                setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
                setContent {
                    provideComposeView(viewModel, requireContext())
                }
            }
        binding!!.containerLayout.addView(composeView)

        val context2 = requireContext()

        val defaultStart = FlexibleSpace.getFlexibleWidth(context2)
        val defaultEnd = resources.getDimensionPixelSize(R.dimen.common_flexible_space_middle_screen_margin_horizontal)
        val docked15Padding = resources.getDimensionPixelSize(R.dimen.widget_glance_settings_padding_horizontal_tablet_land)
        var start = defaultStart
        var end = defaultEnd
        var additionalTopPadding = 0
        // Uses Fragment.context, which is attached while the view exists.
        val docked15Layout = RangeUtils.isLandscape(context)
        val isTablet = DcFeatureConfig.isPropertyEnabled("screen.res.tablet")
        // Landscape tablet: a 48 px docked padding gives start 48 and end 24. Landscape phone uses
        // the middle margin on both sides; portrait uses the flexible width on both sides, and a
        // portrait tablet also gets the taller preview box height.
        if (docked15Layout) {
            if (isTablet) {
                start = docked15Padding
                end = docked15Padding / 2
            } else {
                start = defaultEnd
                end = defaultEnd
            }
        } else {
            if (isTablet) {
                val layoutParams = binding!!.containerLayout.layoutParams
                layoutParams.height = resources.getDimensionPixelSize(R.dimen.widget_glance_settings_preview_box_height_tablet)
                binding!!.containerLayout.layoutParams = layoutParams
            }
            start = defaultStart
            end = defaultStart
        }
        if (CoverScreenUtils.isFlipCoverScreen()) {
            additionalTopPadding = resources.getDimensionPixelSize(R.dimen.widget_glance_settings_preview_flip_cover_screen_margin_top)
        }

        val dividerView = binding!!.dividerView
        // The padding and dividerInsets are built from the same start, top and end values; post
        // queues the task to run later on the UI thread, after the current layout work.
        dividerView.setPaddingRelative(start, additionalTopPadding, end, 0)
        val dividerInsets = Insets.of(start, additionalTopPadding, end, 0)
        val dividerContext = dividerView.context
        val roundedCorner = SeslRoundedCorner(dividerContext)
        roundedCorner.setRoundedCorners(15)
        dividerView.post(d_2(dividerView, dividerInsets, roundedCorner))
        if (docked15Layout) {
            val minHeight = resources.getDimensionPixelSize(R.dimen.widget_no_text_padding_bottom)
            binding!!.middleView?.minimumHeight = minHeight
        }

        val activity = requireActivity()
        val appWidgetOptions = AppWidgetManager.getInstance(activity).getAppWidgetOptions(widgetId)!!
        val category = TypeParams.getCategory(appWidgetOptions)
        val windowSize = TypeParams.getWindowType(appWidgetOptions)
        // Everything below applies only to category 4 with window type 1; any other combination
        // keeps the normal background.
        if (category != 4) return
        if (windowSize != 1) return
        activity.setTheme(R.style.Widget_Settings_Cover)
        // With no root view there is nowhere to set the background, so the method stops after the
        // theme change.
        val rootView = activity.findViewById<View?>(R.id.dc_app_compat_root) ?: return
        RangeUtils.setUpCoverWindow(activity)
        // Blur the cover lock screen wallpaper and use it as the background of the cover settings
        val blurEffect = BlurEffectReflection(3)
        val blurTarget = blurEffect.instance
        val radius = 500.0f
        val result = runCatching {
            // Each reflected call is wrapped on its own, so a failing radius setup still lets the
            // decode and the release run.
            blurEffect.radiusMethod?.invoke(blurTarget, radius)
        }
        result.exceptionOrNull()?.printStackTrace()
        // Falls back to 100 x 100 px when resources or metrics are null.
        val screenWidth = activity.resources?.displayMetrics?.widthPixels ?: 100
        val screenHeight = activity.resources?.displayMetrics?.heightPixels ?: 100
        // This blank bitmap stays as the background if the wallpaper cannot be read or blurred.
        var bitmap = Bitmap.createBitmap(screenWidth, screenHeight, Bitmap.Config.ARGB_8888)
        // IOException is handled inside getKeyguardWallpaperBitmap; other exceptions from decoding
        // or conversion land in the catch below and leave the blank bitmap.
        try {
            val wallpaper = getKeyguardWallpaperBitmap(activity)
            if (wallpaper != null) {
                val renderNodeResult = runCatching {
                    blurEffect.renderNodeMethod?.invoke(blurTarget, wallpaper) as? RenderNode
                }
                val renderNodeFailure = renderNodeResult.exceptionOrNull()
                if (renderNodeFailure != null) {
                    renderNodeFailure.printStackTrace()
                }
                val renderNode = renderNodeResult.getOrNull()
                if (renderNode != null) {
                    val blurred = RenderNodeUtils.toBitmap(renderNode)
                    bitmap = blurred ?: bitmap
                }
            }
        } catch (e: Exception) {
            Log.e("SmWidget.Glance.Preview", "exception occurred while applying blur effect, " + e.message)
        }
        val launchResult = runCatching {
            // Release runs on every path once the blur object exists, whether or not blurring
            // succeeded.
            blurEffect.releaseMethod?.invoke(blurTarget)
        }
        launchResult.exceptionOrNull()?.printStackTrace()
        rootView.background = BitmapDrawable(rootView.resources, bitmap)
    }

    companion object {
        /**
         * Decodes the cover wallpaper through the content resolver; the header listener changes
         * nothing, so size and config stay as decoded. Only IOException yields null; other errors
         * reach the caller.
         */
        @JvmStatic
        fun getKeyguardWallpaperBitmap(context: FragmentActivity): Bitmap? {
            val source = ImageDecoder.createSource(
                context.contentResolver,
                Uri.parse("content://com.android.systemui.keyguard.image/portrait?type=cover_wallpaper")
            )
            return try {
                ImageDecoder.decodeBitmap(source, ImageDecoder.OnHeaderDecodedListener { _, _, _ -> })
            } catch (iOException: IOException) {
                Log.e("SmWidget.Glance.Preview", "getKeyguardImageWallpaperBitmap: " + iOException.message)
                null
            }
        }

        /**
         * Reads an array resource as dp values: floats are taken as they are, dimensions are
         * converted from px, e.g. 30.25 px at density 2.75 gives 11, and other types are read as
         * floats defaulting to 0. The TypedArray is recycled in finally, even when reading throws.
         */
        @JvmStatic
        fun readFloatArray(context: Context, id: Int): FloatArray {
            val typedArray = context.resources.obtainTypedArray(id)
            try {
                val length = typedArray.length()
                val result = FloatArray(length)
                for (i in 0 until length) {
                    result[i] = when (typedArray.getType(i)) {
                        android.util.TypedValue.TYPE_FLOAT -> typedArray.getFloat(i, 0f)
                        android.util.TypedValue.TYPE_DIMENSION -> typedArray.getDimension(i, 0f) / context.resources.displayMetrics.density
                        else -> typedArray.getFloat(i, 0f)
                    }
                }
                return result
            } finally {
                typedArray.recycle()
            }
        }
    }

}
