package app.widget5

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.d0_2
import androidx.compose.runtime.v_2
import androidx.compose.runtime.w1_2
import androidx.fragment.app.Fragment
import app.preview.WidgetSizeUtils
import app.widget.WidgetPreviewLambda
import app.widget4.WidgetSettingsViewModel
import com.samsung.android.lool.R
import widget.WidgetPreview

/**
 * The preview part of the glance widget settings screen: the widget drawn at its placed size,
 * between a top padding that follows the app bar and a bottom padding for the navigation bar.
 */
class PreviewFragment : Fragment() {
    /** The id of the widget being set up, from the fragment's arguments. */
    val widgetId: Lazy<Int> = lazy { WidgetLazyProvider(this, 0).invoke() as Int }

    /** The settings view model of the hosting activity. */
    val viewModel: Lazy<WidgetSettingsViewModel> = lazy { WidgetLazyProvider(this, 1).invoke() as WidgetSettingsViewModel }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.widget_settings_preview_fragment, container, false)

    private var composition: d0_2? = null

    /** The preview is composed into the preview box, from the activity's settings view model. */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val box = view.findViewById<ViewGroup>(R.id.widget_preview_box)
        // The preview is glance content: composed into a glance root under the glance context, size
        // and id of the widget being set up, then drawn through the same translation as a placed
        // widget.
        val root = app.dispatch2.z2_2(10)
        composition = d0_2(null, z2.b_2(root)).also {
            it.setContent { composer: Any?, changed: Any? ->
                val options = AppWidgetManager.getInstance(requireContext()).getAppWidgetOptions(viewModel.value.widgetId)
                val size = v1.g_2.pack(options.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH).toFloat(),
                    options.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT).toFloat())
                (composer as v_2).startProviders(arrayOf(w1_2(z2.h.b, requireContext()), w1_2(z2.h.a, v1.g_2(size)),
                    w1_2(z2.h.d, b3.p_2(viewModel.value.widgetId))))
                WidgetPreviewLambda(this, viewModel.value, requireContext(), 0).invoke(composer, changed)
                composer.endProviders()
            }
        }
        val views = glance.widget.util.createRemoteViews(requireContext(), 0, root, app.dispatch2.f2_2(), 0,
            ComponentName(requireContext(), javaClass), w6.c_2())
        box.addView(views.apply(requireContext(), box))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        composition?.dispose()
        composition = null
    }

    /** The widget of [viewModel] as the preview shows it, at the size it is placed in. */
    fun PreviewContent(viewModel: WidgetSettingsViewModel, context: Context, composer: v_2, changed: Int) {
        val options = AppWidgetManager.getInstance(context).getAppWidgetOptions(viewModel.widgetId)
        val sizeMode = WidgetSizeUtils.resolveSizeMode(context, options)
        WidgetPreview(context, sizeMode, 1).invoke(composer, changed)
    }
}
