// Stand-in for Glance's text appearance styles (short name v2_2): the style resources a text is drawn with.
package app.dispatch2

import com.samsung.android.lool.R

object v2_2 {
    @JvmField val Glance_AppWidget_TextAppearance_Normal = R.style.Glance_AppWidget_TextAppearance_Normal
    @JvmField val Glance_AppWidget_TextAppearance_Medium = R.style.Glance_AppWidget_TextAppearance_Medium
    @JvmField val Glance_AppWidget_TextAppearance_Bold = R.style.Glance_AppWidget_TextAppearance_Bold
    @JvmField val Glance_AppWidget_TextAppearance_Sesl_Normal_Sec = R.style.Glance_AppWidget_TextAppearance_Sesl_Normal_Sec
    @JvmField val Glance_AppWidget_TextAppearance_Sesl_Medium_Sec = R.style.Glance_AppWidget_TextAppearance_Sesl_Medium_Sec
    @JvmField val Glance_AppWidget_TextAppearance_Sesl_SemiBold_Sec = R.style.Glance_AppWidget_TextAppearance_Sesl_SemiBold_Sec
    @JvmField val Glance_AppWidget_TextAppearance_Sesl_Bold_Sec = R.style.Glance_AppWidget_TextAppearance_Sesl_Bold_Sec
    @JvmField val Glance_AppWidget_TextAppearance_Sesl_Normal_SecNum = R.style.Glance_AppWidget_TextAppearance_Sesl_Normal_SecNum
    @JvmField val Glance_AppWidget_TextAppearance_Sesl_Medium_SecNum = R.style.Glance_AppWidget_TextAppearance_Sesl_Medium_SecNum
    @JvmField val Glance_AppWidget_TextAppearance_Sesl_SemiBold_SecNum = R.style.Glance_AppWidget_TextAppearance_Sesl_SemiBold_SecNum
    @JvmField val Glance_AppWidget_TextAppearance_Sesl_Bold_SecNum = R.style.Glance_AppWidget_TextAppearance_Sesl_Bold_SecNum
    @JvmField val Glance_AppWidget_TextAppearance_Sesl_Normal_SecNumFixed = R.style.Glance_AppWidget_TextAppearance_Sesl_Normal_SecNumFixed
    @JvmField val Glance_AppWidget_TextAppearance_Sesl_Medium_SecNumFixed = R.style.Glance_AppWidget_TextAppearance_Sesl_Medium_SecNumFixed
    @JvmField val Glance_AppWidget_TextAppearance_Sesl_SemiBold_SecNumFixed = R.style.Glance_AppWidget_TextAppearance_Sesl_SemiBold_SecNumFixed
    @JvmField val Glance_AppWidget_TextAppearance_Sesl_Bold_SecNumFixed = R.style.Glance_AppWidget_TextAppearance_Sesl_Bold_SecNumFixed
}
