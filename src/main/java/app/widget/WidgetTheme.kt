/*
 * Supplies composable colors for a widget on top of j_2's context, id and type. Each method
 * resolves a color against the Context held in b. g and f read the .a and .c entries of the k3.a_2
 * provided under z2.h.e and wrap them in SingleColor, while h picks a dark or light secondary text
 * resource.
 */
package app.widget

import android.content.Context
import android.content.res.ColorStateList
import androidx.compose.runtime.Composer
import com.samsung.android.lool.R
import com.samsung.android.sm.widgetapp.data.WidgetConfig
import config.WidgetTypes

class WidgetTheme(context: Context?, id: Int, type: Int) :
    androidx.datastore.preferences.protobuf.j_2(context, id, type) {

    override fun g(composer: Composer): Any? {
        composer.W(892556384)
        val type = this.a_3
        WidgetTypes.ALL
        // Only type 2 gets a tint; for every other type, g returns null.
        val result = if (type == 2) {
            composer.W(4804852)
            val colorState = ColorStateList.valueOf(
                p0.m_2.p((composer.i(z2.h.e) as k3.a_2).a.a(this.b as Context))
            )
            val tint = SingleColor(colorState)
            composer.p(false)
            tint
        } else {
            composer.W(4948134)
            composer.p(false)
            null
        }
        composer.p(false)
        return result
    }

    override fun f(composer: Composer): Any {
        composer.W(1183751140)
        val colorState = ColorStateList.valueOf(
            p0.m_2.p((composer.i(z2.h.e) as k3.a_2).c.a(this.b as Context))
        )
        val tint = SingleColor(colorState)
        composer.p(false)
        return tint
    }

    override fun h(widgetConfig: WidgetConfig, composer: Composer): t3.a_2 {
        composer.W(75329173)
        // A true result from k(widgetConfig) selects the dark resource, the same rule that
        // RefreshIconRow uses.
        val dark = k(widgetConfig)
        val context = this.b as Context
        val color = if (dark)
            p0.m_2.b(context.getColor(R.color.widget_progress_sub_text_secondary_color_dark))
        else
            p0.m_2.b(context.getColor(R.color.widget_progress_sub_text_secondary_color_light))
        val provider = t3.g_2(color)
        composer.p(false)
        return provider
    }
}
