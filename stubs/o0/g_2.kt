// Stand-in for the Glance Text composable under the short name g_2 (package o0): f emits the text element. The same
// short name holds Compose runtime's ScopeMap helpers Q and R, and GlanceTheme (a): the content composed with the
// given colors as the widget colors local (z2.h.e).
package o0

import androidx.compose.runtime.v_2

object g_2 {
    /** GlanceTheme: composes [content] with [colors] provided as the widget's colors. */
    @JvmStatic
    fun a(colors: k3.a_2, content: Function2<Any?, Any?, Any?>, composer: v_2, changed: Int) {
        androidx.compose.runtime.m_2.a(z2.h.e.a(colors), content, composer, changed)
    }

    /** ScopeMap.remove: [scope] no longer reads [key]. */
    @JvmStatic
    fun Q(map: scatter.MultiValueMap, key: Any?, scope: Any?) {
        map.remove(key, scope)
    }

    /** ScopeMap.removeScope of a key: [key] leaves [map]. */
    @JvmStatic
    fun R(map: scatter.MultiValueMap, key: Any?) {
        map.removeKey(key)
    }

    @JvmStatic
    fun f(text: String, modifier: z2.n_2?, style: s3.g_2?, maxLines: Int, composer: v_2, changed: Int, defaults: Int) {
        nl.a_2.e(text, modifier, style, maxLines, composer, changed, defaults)
    }
}
