package androidx.viewpager2.widget

import pager.FragmentLifecycleEnforcer

/**
 * A pager's page-change callback under the short name the page adapter builds it by; kind 1 brings
 * the pages' lifecycles up to date when the page or the scroll state changes.
 */
class b_2(private val kind: Int, private val target: Any) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) = update()

    override fun onPageScrollStateChanged(state: Int) = update()

    private fun update() {
        when (kind) {
            1 -> (target as FragmentLifecycleEnforcer).updateMaxLifecycle(false)
        }
    }
}
