package app.exclusion

import com.samsung.android.sm.core.data.AppData
import com.samsung.android.util.SemLog
import java.util.Collections

/**
 * DB에서 제외 앱 목록을 조회해 ExceptedStore에 로드한다.
 */
class ValvaRenLoader(private val repo: ValvaRenRepo) {
    /**
     * Sorted before storing, so the store receives the list ordered by label.
     */
    suspend fun load() {
        SemLog.d("ValvaRenRepo", "loadValvaRenInfo")
        val apps = repo.queryValvaRen()
        // 라벨 기준으로 대소문자 구분 없이 정렬한다
        val nameComparator: Comparator<AppData> = compareBy(String.CASE_INSENSITIVE_ORDER) { it.label }
        // Case-insensitive, so "apple" and "Banana" sort alphabetically rather than by letter
        // case.
        Collections.sort(apps, nameComparator)
        repo.exceptedStore.update(apps)
    }
}
