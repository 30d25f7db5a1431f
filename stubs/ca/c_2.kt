// Stand-in for the SESL picker's am/pm query under the short name c_2 (ca): a is the platform provider asked for the
// am/pm text of a time. Its authority is no part of this stand-in; no provider answers to this uri here, so the
// picker gets no answer.
package ca

import android.net.Uri

object c_2 {
    @JvmField
    val a: Uri = Uri.parse("content://sesl.picker.ampm")
}
