/*
 * Filters the rows of four different list adapters by a search query, picking the adapter's
 * concrete type from filterType. Each type has a filtering step that reads the adapter's full
 * source list and returns matches in FilterResults, and a publishing step that copies those
 * matches into the adapter's displayed list and refreshes dependent state. android.widget.Filter
 * calls the filtering step on a worker thread and then the publishing step on the UI thread, so
 * results.values must have the element type the matching publish step casts to. The app-list path
 * also looks up each app's installer, and the initial-search path queries a search content
 * provider instead of matching labels locally.
 */
package app.excepted.ui

import android.content.Context
import android.content.pm.InstallSourceInfo
import android.database.Cursor
import android.os.Bundle
import android.util.Log
import androidx.picker.model.AppData.ListCheckBoxAppDataBuilder
import androidx.picker.model.AppInfo
import androidx.recyclerview.widget.r0_2
import androidx.recyclerview.widget.t_2
import app.battery.ui.AppPowerDetailAdapter
import com.samsung.android.sm.core.data.AppData
import com.samsung.android.sm.core.data.PkgUid
import com.samsung.android.sm.powermode.ebs.data.EbsAppData
import app.device.DeviceVersion
import app.ebs.ui.EbsAppsListAdapter
import app.power.IconFlow
import app.glance.TaggedHolder
import initialsearch.InitialSearchAdapter
import initialsearch.ItemActions
import initialsearch.ItemClickListener
import platform.InstalledPackageUtils
import androidx.picker.model.AppData.ListCheckBoxAppData
import model.AppItem
import app.resource.StringIds
import searchprovider.SearchProviderContract
import app.selectlist.SearchMode
import app.analytics.util.AppLabelProvider
import app.util.SearchHighlightUtils
import app.picker.viewdata.AppInfoViewData
import app.picker.viewdata.CategoryViewData
import app.picker.viewdata.ListItem
import java.util.Locale

/**
 * Search filter shared by several adapters.
 *
 * [filterType] selects the adapter [adapter] is cast to:
 *   0 = AppListAdapter
 *   1 = EbsAppsListAdapter
 *   2 = InitialSearchAdapter
 *   any other value = AppPowerDetailAdapter
 */
class AdapterFilter(
    val adapter: r0_2,
    val filterType: Int,
) : android.widget.Filter() {

    /**
     * Runs on the Filter's worker thread, so each branch only reads adapter data and builds
     * results; adapter lists are changed later in publishResults.
     */
    override fun performFiltering(query: CharSequence?): android.widget.Filter.FilterResults {
        return when (filterType) {
            0 -> filterAppList(query)
            1 -> filterEbsApps(query)
            2 -> filterInfoRv(query)
            else -> filterAppPowerDetail(query)
        }
    }

    /**
     * Runs on the UI thread after performFiltering, using the same filterType, so each publish
     * step receives the list type its paired filter produced.
     */
    override fun publishResults(query: CharSequence?, results: android.widget.Filter.FilterResults) {
        when (filterType) {
            0 -> publishAppList(query, results)
            1 -> publishEbsApps(query, results)
            2 -> publishInfoRv(query, results)
            else -> publishAppPowerDetail(query, results)
        }
    }

    // ──────────────────────────────────────────────
    // AppListAdapter filter
    // ──────────────────────────────────────────────
    @Suppress("UNCHECKED_CAST")
    private fun filterAppList(query: CharSequence?): android.widget.Filter.FilterResults {
        val appAdapter = adapter as AppListAdapter
        val result = android.widget.Filter.FilterResults()
        val text = query?.toString() ?: ""

        // A sort mode with a nonzero itemCount adds an installer check to the text check, so the
        // unfiltered shortcut below is taken only when both are inactive.
        val currentSortMode = appAdapter.sortMode
        val sortModeCount = currentSortMode?.itemCount ?: 0
        if (text.isEmpty() && sortModeCount == 0) {
            // A new ArrayList is built from allItems, so the later clear and refill of
            // filteredItems never touches allItems.
            result.values = ArrayList(appAdapter.allItems)
            result.count = appAdapter.allItems.size
        } else {
            val filtered = mutableListOf<AppData>()
            for (app in appAdapter.allItems) {
                // Apply text filter first
                if (text.isNotEmpty() && !SearchHighlightUtils.isFilterMatch(app.label, text)) {
                    continue
                }
                // With a sort mode count set, keep only non-system apps with a known installer
                if (sortModeCount != 0) {
                    val manager = appAdapter.packageManager
                    val pkg = app.packageName
                    val user = app.userId
                    // The lookup runs per app that passed the text check and returns null for
                    // system apps and unknown packages, so those are dropped whenever the sort
                    // count is set.
                    val installerPkg = getInstallerPackageName(pkg, user, manager)
                    if (installerPkg == null) continue
                }
                filtered.add(app)
            }
            result.values = filtered
            result.count = filtered.size
        }
        return result
    }

    @Suppress("UNCHECKED_CAST")
    private fun publishAppList(query: CharSequence?, results: android.widget.Filter.FilterResults) {
        val appAdapter = adapter as AppListAdapter
        appAdapter.searchQuery = query?.toString() ?: ""
        // filteredItems is cleared before the new matches are added, so a null results.values
        // leaves the list empty rather than stale.
        appAdapter.filteredItems.clear()
        if (results.values != null) {
            appAdapter.filteredItems.addAll(results.values as List<AppData>)
        }
        // These calls come after filteredItems holds the new results, so headers, the selected
        // count and the sort mode all work from the filtered list.
        appAdapter.rebuildHeaders()
        appAdapter.updateSelectedCount()
        appAdapter.sortMode?.onAttach()
    }

    /**
     * Returns the package that installed the app, or null for system apps
     * (ApplicationInfo.FLAG_SYSTEM set) and packages that cannot be found.
     * When both an originating and an initiating package are known, the
     * originating one is used if the initiator is a system app, otherwise
     * the initiating one.
     */
    private fun getInstallerPackageName(
        packageName: String,
        user: Int,
        packageManager: android.content.pm.PackageManager,
    ): String? {
        var installerPackageName: String? = null
        return try {
            val appInfo = InstalledPackageUtils.getAppInfo(packageManager, packageName, user)
            if ((appInfo.flags and android.content.pm.ApplicationInfo.FLAG_SYSTEM) == 0) {
                val installer: InstallSourceInfo = packageManager.getInstallSourceInfo(packageName)
                val installingPkg = installer.installingPackageName
                val originatingPkg = installer.originatingPackageName
                val initiatingPkg = installer.initiatingPackageName
                if (originatingPkg != null && initiatingPkg != null) {
                    val initiatingAppInfo = InstalledPackageUtils.getAppInfo(packageManager, initiatingPkg, user)
                    installerPackageName = if ((initiatingAppInfo.flags and android.content.pm.ApplicationInfo.FLAG_SYSTEM) != 0) {
                        originatingPkg
                    } else {
                        initiatingPkg
                    }
                } else {
                    // installingPackageName can itself be null, in which case the caller drops the
                    // app just like a system app.
                    installerPackageName = installingPkg
                }
                installerPackageName
            } else {
                null
            }
        } catch (e: android.content.pm.PackageManager.NameNotFoundException) {
            Log.e("DC.AppListSearchUtils", "Exception while retrieving the package installer of $packageName", e)
            null
        }
    }

    // ──────────────────────────────────────────────
    // EbsApps filter
    // ──────────────────────────────────────────────
    @Suppress("UNCHECKED_CAST")
    private fun filterEbsApps(query: CharSequence?): android.widget.Filter.FilterResults {
        val appsAdapter = adapter as EbsAppsListAdapter
        val result = android.widget.Filter.FilterResults()
        val sourceCount = appsAdapter.originalAppList.size
        Log.i("VelvaLiaAppsListAdapter", "performFiltering: $query $sourceCount")

        val text = query?.toString() ?: ""
        // searchText is stored here during filtering and read back in publishEbsApps for logging.
        appsAdapter.searchText = text

        if (text.isEmpty()) {
            // With an empty query, the source list object itself is passed on rather than a copy.
            result.values = appsAdapter.originalAppList
            result.count = appsAdapter.originalAppList.size
        } else {
            val filtered = mutableListOf<EbsAppData>()
            for (app in appsAdapter.originalAppList) {
                val appName = app.label
                // The lowercased query is what is matched against each label.
                val lowerQuery = text.lowercase(Locale.getDefault())
                if (SearchHighlightUtils.isFilterMatch(appName, lowerQuery)) {
                    filtered.add(app)
                }
            }
            result.values = filtered
            result.count = filtered.size
        }
        return result
    }

    private fun publishEbsApps(query: CharSequence?, results: android.widget.Filter.FilterResults) {
        val appsAdapter = adapter as EbsAppsListAdapter
        Log.i("VelvaLiaAppsListAdapter", "publishResults:  ${appsAdapter.searchText}")

        val filteredList = appsAdapter.appList
        // appList is cleared in place and refilled, so any holder of this list sees the new
        // contents; a null results.values leaves it empty.
        filteredList.clear()

        @Suppress("UNCHECKED_CAST")
        if (results.values != null) {
            filteredList.addAll(results.values as Collection<EbsAppData>)
        }

        com.samsung.android.rubin.sdk.module.fence.a_2.q(filteredList.size, "publishResults: ", "VelvaLiaAppsListAdapter")
        // The count callback and the full refresh both run after appList is refilled, so they
        // report the filtered size.
        appsAdapter.onCountChanged(filteredList.size)
        appsAdapter.notifyDataSetChanged()
    }


    // ──────────────────────────────────────────────
    // InitialSearchAdapter filter
    // ──────────────────────────────────────────────
    @Suppress("UNCHECKED_CAST")
    private fun filterInfoRv(query: CharSequence?): android.widget.Filter.FilterResults {
        val searchText = query!!.toString()
        val result = android.widget.Filter.FilterResults()
        val filteredItems = ArrayList<Any>()
        val appAdapter = adapter as InitialSearchAdapter
        val context: Context = appAdapter.context
        val items: ArrayList<ListItem> = appAdapter.listItems
        // Iteration uses a copy of listItems, so changes to the adapter's list during filtering do
        // not affect this loop.
        val sourceItems = ArrayList(items)

        // With an empty query, categories are kept and any app that appears in an earlier
        // category's invisibleChildren is left out; that item has its subtitle reset to the now
        // empty query. Because hiddenItems only grows as categories are passed, a category must
        // come before its children for them to be hidden.
        if (searchText.isEmpty()) {
            appAdapter.query = ""
            val visibleItems = ArrayList<ListItem>()
            val hiddenItems = ArrayList<Any>()
            for (item in sourceItems) {
                when {
                    item is CategoryViewData -> {
                        hiddenItems.addAll(item.invisibleChildren)
                        visibleItems.add(item)
                    }
                    item is AppInfoViewData -> {
                        if (hiddenItems.contains(item)) {
                            item.subtitleProperty.value = appAdapter.query
                        } else {
                            visibleItems.add(item)
                        }
                    }
                    else -> visibleItems.add(item)
                }
            }
            filteredItems.addAll(visibleItems)
        } else {
            // Query the search content provider for matching apps
            appAdapter.query = searchText
            val projection = SearchProviderContract.projection
            val results = ArrayList<AppInfo>()

            val queryArgs = Bundle()
            // The raw search text is sent under the key the platform defines for
            // ContentResolver.QUERY_ARG_SQL_SELECTION.
            queryArgs.putString("android:query-arg-sql-selection", searchText)

            // The provider URI depends on a comparison of the device version against a fixed
            // threshold.
            val searchUri = if (DeviceVersion.getOneUiVersion() >= 170500) {
                SearchProviderContract.uriNew
            } else {
                SearchProviderContract.uriOld
            }

            try {
                // cursor.use closes the cursor even if reading a row throws.
                val cursor: Cursor? = context.contentResolver.query(searchUri, null, queryArgs, null)
                if (cursor != null) {
                    cursor.use { c ->
                        if (c.moveToFirst()) {
                            do {
                                // Column indexes are looked up on every row; if label,
                                // componentName or packageName is missing, the row is logged and
                                // skipped, while the user column is read without that check.
                                val labelIdx = c.getColumnIndex("label")
                                val componentIdx = c.getColumnIndex("componentName")
                                val packageIdx = c.getColumnIndex("packageName")
                                val userIdx = c.getColumnIndex("user")

                                if (labelIdx == -1 || componentIdx == -1 || packageIdx == -1) {
                                    Log.e("InitialSearchUtils", String.format(
                                        "Can't find columnIndex (%s : %d, %s : %d, %s : %d)",
                                        "label", labelIdx, "componentName", componentIdx, "packageName", packageIdx))
                                } else {
                                    val componentName = c.getString(componentIdx)
                                    val packageName = c.getString(packageIdx)
                                    val userId = c.getString(userIdx).toInt()
                                    results.add(AppInfo(packageName, componentName, userId))
                                }
                            } while (c.moveToNext())
                        }
                    }
                }
            } catch (e: Exception) {
                // Any failure while querying or reading is only logged, and filtering continues
                // with whatever AppInfo entries were collected, possibly none.
                Log.d("InitialSearchUtils", "Fail to get application query result: $e")
            }

            val categories = sourceItems.filterIsInstance<CategoryViewData>()
            val apps = sourceItems.filterIsInstance<AppInfoViewData>()
            // Categories and apps are matched separately against the same provider results, so
            // each section below can be empty on its own.
            val filteredCategories = appAdapter.filterItems(categories, results)
            val filteredApps = appAdapter.filterItems(apps, results)

            // The result is built as an optional categories header followed by the matching
            // categories turned into app rows, then an optional apps header and the matching apps.
            // For example, if the source has no categories, the result is only the matching apps
            // with no header.
            if (filteredCategories.isNotEmpty()) {
                val catTitle = context.getResources().getString(StringIds.title_categories)
                filteredItems.add(InitialSearchAdapter.createHeader(catTitle, filteredCategories))

                val catItems = ArrayList<AppInfoViewData>()
                for (catData in filteredCategories) {
                    val catAppData = catData.appData
                    val catItem = catData.categoryItem
                    // Each category row reuses the category's app info and label, has no icon, and
                    // copies its checked state from the category item.
                    val builder = ListCheckBoxAppDataBuilder(catAppData.appInfo)
                    builder.setLabel(catData.appData.label)
                    builder.setIcon(null)
                    builder.setSelected(catItem.isSelected())
                    val checkBoxData = builder.build() as ListCheckBoxAppData
                    // The click listener is built from the category data, not from the new row, so
                    // a tap on this row is tied to its category.
                    val view = AppInfoViewData(
                        checkBoxData,
                        IconFlow(ItemActions(checkBoxData, checkBoxData), ItemClickListener(catData)),
                        catItem,
                        -1,
                        null
                    )
                    catItems.add(view)
                }
                filteredItems.addAll(catItems)
            }

            if (filteredApps.isNotEmpty()) {
                // The apps header is added only when the source list has categories, so a plain
                // app list gets no header.
                if (categories.isNotEmpty()) {
                    val appsTitle = context.getResources().getString(StringIds.title_apps)
                    filteredItems.add(InitialSearchAdapter.createHeader(appsTitle, filteredApps))
                }
                filteredItems.addAll(filteredApps)
            }
        }

        // Only values is set here; publishInfoRv reads values and nothing else.
        result.values = filteredItems
        return result
    }

    @Suppress("UNCHECKED_CAST")
    private fun publishInfoRv(query: CharSequence?, results: android.widget.Filter.FilterResults) {
        val appAdapter = adapter as InitialSearchAdapter
        val newItems = results.values as ArrayList<ListItem>
        for (item in newItems) {
            if (item is AppInfoViewData) {
                // Every app row receives the current query as its subtitle value before the rows
                // are shown.
                item.subtitleProperty.value = appAdapter.query
            }
        }
        val oldItems = appAdapter.displayedItems
        // oldItems is handed to AppDiffCallback as the same list object that is cleared and
        // refilled on the next lines, so this call has to come before that change.
        val diffResult = t_2.c(AppDiffCallback(oldItems, newItems, 1))
        oldItems.clear()
        oldItems.addAll(newItems)
        diffResult.a(TaggedHolder(6, appAdapter))
    }


    // ──────────────────────────────────────────────
    // AppPowerDetailAdapter filter
    // ──────────────────────────────────────────────
    @Suppress("UNCHECKED_CAST")
    private fun filterAppPowerDetail(query: CharSequence?): android.widget.Filter.FilterResults {
        val detailAdapter = adapter as AppPowerDetailAdapter
        val result = android.widget.Filter.FilterResults()
        val text = query?.toString() ?: ""

        if (text.isEmpty()) {
            result.values = ArrayList(detailAdapter.allItems)
            result.count = detailAdapter.allItems.size
        } else {
            val filtered = mutableListOf<Any>()
            val context = detailAdapter.context
            val labelProvider = AppLabelProvider(context)

            // In card style, allItems mixes header rows and app rows, and a header is kept only
            // when at least one app under it matches. For example, with [H1, a, b, H2, c] and
            // matches b and c, the result is [H1, b, H2, c]; with only c matching, it is [H2, c].
            if (detailAdapter.useCardStyle) {
                // A header is added only once, before the first matching app below it
                var lastHeader: app.battery.model.ListItem? = null
                var headerAdded = false
                for (item in detailAdapter.allItems) {
                    val listItem = item as app.battery.model.ListItem
                    // A row with either flag bit 0x01 or 0x10 set is treated as a header and
                    // starts a new section; any pending header that had no matching app is
                    // replaced and so dropped.
                    if ((listItem.flags and 0x11) != 0) {
                        lastHeader = listItem
                        headerAdded = false
                    } else {
                        val pkg = (listItem as AppItem).packageName
                        // The user is the uid divided by 100000 with integer division, so uid
                        // 1010123 gives user 10 and uid 10123 gives user 0.
                        val user = listItem.uid / 100000
                        PkgUid(pkg, user)
                        val label = labelProvider.getLabel(user, pkg)
                        if (SearchHighlightUtils.isFilterMatch(label?.toString(), text)) {
                            if (!headerAdded && lastHeader != null) {
                                filtered.add(lastHeader)
                                headerAdded = true
                                lastHeader = null
                            }
                            filtered.add(listItem)
                        }
                    }
                }
            } else {
                // Without card style, every row is cast to AppItem, so this list must hold only
                // app rows.
                for (item in detailAdapter.allItems) {
                    val listItem = item as app.battery.model.ListItem
                    val pkg = (listItem as AppItem).packageName
                    val user = listItem.uid / 100000
                    PkgUid(pkg, user)
                    val label = labelProvider.getLabel(user, pkg)
                    if (SearchHighlightUtils.isFilterMatch(label?.toString(), text)) {
                        filtered.add(listItem)
                    }
                }
            }
            result.values = filtered
            result.count = filtered.size
        }
        return result
    }

    @Suppress("UNCHECKED_CAST")
    private fun publishAppPowerDetail(query: CharSequence?, results: android.widget.Filter.FilterResults) {
        val itemAdapter = adapter as AppPowerDetailAdapter
        itemAdapter.searchText = query?.toString() ?: ""
        // appItems is cleared and refilled in place; a null results.values leaves it empty.
        itemAdapter.appItems.clear()
        @Suppress("UNCHECKED_CAST")
        if (results.values != null) {
            itemAdapter.appItems.addAll(results.values as List<Any>)
        }
        // Handle "no apps" header: remove → count → re-add when SEARCH
        val noApps = itemAdapter.countRestrictableApps() == 0
        // Removing the header first keeps at most one such header, even across repeated searches.
        itemAdapter.headerItems.removeIf(ItemFilter(23))
        val currentMode = itemAdapter.sortMode
        if (noApps && currentMode == SearchMode.SEARCH) {
            itemAdapter.headerItems.add(AppPowerDetailAdapter.createHeaderItem(32))
        }
        itemAdapter.f()
        // The selected count is updated last, after the item and header lists have been rebuilt.
        itemAdapter.updateSelectedCount()
    }
}
