// Stand-in for the app picker's app row data (short name a_2 in z4): a is the app it shows.
package z4

import androidx.picker.model.AppInfo

class a_2(@JvmField val a: AppInfo)
