// Stand-in for the file-share helper's copy entry: one file and the directory document it goes into.
package fileshare

import android.net.Uri
import java.io.File

class CopyEntry(@JvmField val dirUri: Uri?, @JvmField val file: File)
