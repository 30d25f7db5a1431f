package app.support

import android.content.Context
import android.util.Log
import com.samsung.android.lool.R

/**
 * SA id 의 사람이 읽을 수 있는 이름을 해석한다.
 *
 * [R.string] 의 screen, eventID, statusID 로 시작하는 필드가 가리키는 문자열 리소스 값을
 * 해당 필드 이름에 대응시킨 맵을 런타임에 구성해 조회한다.
 */
object SaIdNameResolver {

    /**
     * Written once under the lock and read without it, so a fully built map becomes visible to
     * other threads.
     */
    @Volatile
    private var idNames: HashMap<String, String>? = null

    /** [id] 의 이름을 찾아 "id (name)" 형태로 반환한다. 이름이 없으면 id 만 반환한다. */
    @JvmStatic
    fun formatWithName(id: String?): String {
        if (id.isNullOrBlank()) return ""
        // Before loadIdNames has run, the lookup finds nothing and only the id is returned.
        val name = idNames?.get(id)
        return if (name.isNullOrBlank()) id else "$id ($name)"
    }

    @JvmStatic
    fun loadIdNames(context: Context) {
        // Checked again inside the lock so concurrent callers build the map only once.
        if (idNames != null) return
        synchronized(this) {
            if (idNames != null) return
            val map = HashMap<String, String>()
            val resources = context.applicationContext.resources
            for (field in R.string::class.java.fields) {
                val name = field.name
                if (!name.startsWith("screen") && !name.startsWith("eventID") && !name.startsWith("statusID")) continue
                try {
                    val value = resources.getString(field.getInt(null))
                    // Keyed by resource value. When several fields share a value, the first one
                    // reflected wins, and reflection gives no fixed field order.
                    if (value.isNotBlank()) map.putIfAbsent(value, name)
                } catch (e: Exception) {
                    Log.w("SaIdNameResolver", "Failed to resolve string resource: $name", e)
                }
            }
            // Published only after the loop, so readers never see a half-filled map.
            idNames = map
            Log.i("SaIdNameResolver", "Loaded ${map.size} SA id names")
        }
    }
}
