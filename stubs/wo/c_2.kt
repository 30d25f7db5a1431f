// Stand-in for kotlinx.coroutines' HandlerContext under the short name c_2 (package wo): c is the handler it runs on.
package wo

import android.os.Handler

class c_2(@JvmField val c: Handler)
