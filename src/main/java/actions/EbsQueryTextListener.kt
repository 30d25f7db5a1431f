/*
 * Filters the fragment's app list as the search text changes, after trimming it and lowercasing it
 * with the root locale. Submit returns false, so the search view keeps its default submit
 * handling.
 */
package actions

import androidx.appcompat.widget.SearchView
import com.samsung.android.util.SemLog
import java.util.Locale

class EbsQueryTextListener(private val fragment: EbsMainBoardFragment) : SearchView.OnQueryTextListener {

    override fun onQueryTextSubmit(query: String?): Boolean {
        return false
    }

    override fun onQueryTextChange(newText: String?): Boolean {
        SemLog.i("VelvaLia.VelvaLiaMainBoardFragment", "onQueryTextChange: $newText ," +
                "${fragment.searchMode} " )

        val filterText = newText?.trim()?.lowercase(Locale.ROOT)
        fragment.mEbsAppsListAdapter.filter.filter(filterText.toString())
        return true
    }
}
