// Stand-in for Compose UI's focus traversal helpers (short name a_2): the focused child of an active parent (r)
// and whether a focus target may take part in a focus search (L); N tells whether a modifier makes its element a
// selectable group (a chain holding a [SelectableGroup] element). B, under the same short name, is the analytics
// SDK's version code of the device's log agent, and J the version name of the app ("" when it cannot be read); g is
// okio's buffer(source), called under the same short name.
package a

import n0.r_2
import n0.t_2

object a_2 {
    @JvmStatic
    fun J(context: android.content.Context): String = try {
        context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
    } catch (e: Exception) {
        ""
    }

    /** okio's buffer(source): the source read through a buffer. */
    @JvmStatic
    fun g(source: jp.g_2.Source): jp.g_2.Buffered = jp.g_2.Buffered(source)

    /** activeChild: the child the node passed focus to, while it is the active parent. */
    @JvmStatic
    fun r(node: t_2): t_2? = if (node.G() == r_2.ActiveParent) node.activeChild else null

    /** isEligibleForFocusSearch: attached, and its layout node is placed. */
    @JvmStatic
    fun L(node: t_2): Boolean = node.C && (node.layoutNode?.s() ?: 0) != Int.MAX_VALUE

    @JvmStatic
    fun N(modifier: z2.n_2): Boolean = modifier.any { it is SelectableGroup }

    /** The version code of the device's log agent; 0 when it isn't installed. */
    @JvmStatic
    fun B(context: android.content.Context): Int = try {
        context.packageManager.getPackageInfo("com.sec.android.diagmonagent", 0).versionCode
    } catch (e: android.content.pm.PackageManager.NameNotFoundException) {
        0
    }
}

/** The modifier element that makes a row or column a selectable group. */
interface SelectableGroup : z2.m_2
