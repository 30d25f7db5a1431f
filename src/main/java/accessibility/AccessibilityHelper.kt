package accessibility

import android.content.Context
import glance.widget.util.ClassReference

/** Helpers of the app-list screens and of the view model factories. */
object AccessibilityHelper {
    /** Whether the lists show the selected apps as a section of their own (one column, narrow screens). */
    @JvmStatic
    fun isEnabled(context: Context): Boolean = util.AccessibilityHelper.shouldShowSelectedSection(context)

    /** The Kotlin class of a Java class. */
    @JvmStatic
    fun kotlinClassOf(jClass: Class<*>): dm.d_2 = dm.d_2(jClass)

    /** The Java class a class reference names. */
    @JvmStatic
    fun toJavaClass(reference: ClassReference): Class<*> = reference.jClass

    /** Whether the app-list screens keep the floating toolbar: on one-column (narrow) screens. */
    @JvmStatic
    fun shouldUseFloatingToolbar(context: Context): Boolean = util.AccessibilityHelper.useSingleColumn(context)
}
