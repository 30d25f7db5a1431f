package lambda

import android.content.pm.ResolveInfo
import java.util.Objects

/**
 * A function over a launcher activity entry, chosen by [kind]: 5 tells whether the entry names a
 * package, any other kind gives its package name.
 */
class PackageInfoFunction(val kind: Int) : (Any?) -> Any? {
    override fun invoke(entry: Any?): Any? {
        val packageName = (entry as ResolveInfo).activityInfo.packageName
        return if (kind == 5) Objects.nonNull(packageName) else packageName
    }
}
