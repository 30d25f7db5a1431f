/*
 * Filters the apps list from a search box: each text change is trimmed, lowercased and passed to
 * the adapter's filter, while submits are left unhandled.
 */
package app.ebs.ui

import androidx.appcompat.widget.SearchView

import com.samsung.android.util.SemLog

import java.util.Locale

class AppsSearchListener(val boardFragment: EbsMainBoardFragment): SearchView.OnQueryTextListener {

    override fun onQueryTextSubmit(query: String?): Boolean {
        // Returning false lets the SearchView apply its default submit behaviour.
        return false
    }

    override fun onQueryTextChange(newText: String?): Boolean {
        SemLog.i("VelvaLia.VelvaLiaMainBoardFragment",
            "onQueryTextChange: ${newText} ,${boardFragment.searchMode} ")
        var query: CharSequence? = newText
        // Lowercasing with the root locale keeps matching independent of the device language.
        query = query?.trim()?.toString()?.lowercase(Locale.ROOT)
        boardFragment.mEbsAppsListAdapter.filter.filter(query.toString())
        return true
    }
}
