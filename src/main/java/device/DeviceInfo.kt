package device

import androidx.compose.runtime.v_2
import util.common.CommonUtils
import widget.WidgetModifier
import java.lang.reflect.Method

object DeviceInfo {

    /** The text the widgets put before a total amount ("/ 8 GB"). */
    @JvmStatic
    fun getTotalPrefix(context: android.content.Context): String = "/ "

    /** Lays [content] out in a box with [modifier], in the composition running on this thread. */
    @JvmStatic
    fun Container(modifier: WidgetModifier, content: () -> Unit) {
        val composer = v_2.current() ?: throw IllegalStateException("Container outside of a composition")
        o6.o_2.a(modifier.chain, null, { _, _ -> content() }, composer, 0, 2)
    }

    /** The view with [id] among the children of [root] and their descendants; null when there is none. */
    @JvmStatic
    fun <T : android.view.View> findChildView(id: Int, root: android.view.View): T? {
        if (root !is android.view.ViewGroup) return null
        for (i in 0 until root.childCount) {
            val found = root.getChildAt(i).findViewById<T>(id)
            if (found != null) return found
        }
        return null
    }

    /** The method [name] of the class named [className], or null when either is missing. */
    @JvmStatic
    fun findMethod(className: String, name: String, vararg params: Class<*>): Method? =
        CommonUtils.getMethodSafely(CommonUtils.loadClassOrNull(className), name, *params)

    @JvmStatic
    fun findMethod(cls: Class<*>?, name: String, vararg params: Class<*>): Method? =
        CommonUtils.getMethodSafely(cls, name, *params)

    /** Calls [method] on [receiver]; null when the call fails. */
    @JvmStatic
    fun invokeMethod(receiver: Any?, method: Method, vararg args: Any?): Any? =
        CommonUtils.invokeMethodOrDefault(receiver, null, method, *args)

    /** The device's model name. */
    val model: String?
        get() = android.os.Build.MODEL

    /** The mobile country code of the SIM's operator (empty without a SIM). */
    val mcc: String?
        get() = simOperator().take(3)

    /** The mobile network code of the SIM's operator (empty without a SIM). */
    val mnc: String?
        get() = simOperator().drop(3)

    /** Whether the help animations can be shown: on platforms of version 17.05 and later. */
    @JvmStatic
    fun isHelpAnimationAvailable(): Boolean = app.glance2.GlanceHelper.isSeslAtLeast170500()

    private fun simOperator(): String = android.os.SemSystemProperties.get("gsm.sim.operator.numeric", "")
}
