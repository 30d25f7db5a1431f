/*
 * Filters the lists of four different adapters with one android.widget.Filter subclass, choosing
 * behaviour by mode. performFiltering runs on the Filter's worker thread, reads the adapter's full
 * list and builds a FilterResults. publishResults then runs on the main thread, refills the
 * adapter's visible list from those values and makes the adapter's follow-up calls. Both methods
 * cast owner to the same adapter type for a given mode, so owner and mode must agree: 0 is
 * ExcludedAppsAdapter, 1 SearchResultBuilder, 2 EbsAppListAdapter and anything else
 * AppPowerManagementDetailAdapter.
 */
package app.valvaren

import androidx.picker.model.AppData.ListCheckBoxAppDataBuilder
import androidx.picker.model.AppInfo
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.t_2
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.os.Bundle
import android.util.Log
import android.widget.Filter
import app.ui.FilterPredicate
import app.util.PkgUtils
import app.util.SearchHighlightUtils
import app.compat.HiddenApiCompat
import app.common.CommonUtils
import app.selectlist.SearchMode
import app.picker.resources.StringResources
import searchprovider.SearchProviderContract
import app.picker.viewdata.CategoryViewData
import app.picker.viewdata.AppInfoViewData
import com.samsung.android.sm.core.data.AppData
import com.samsung.android.sm.core.data.PkgUid
import com.samsung.android.sm.powermode.ebs.data.EbsAppData
import java.util.Locale
import app.power.IconFlow
import app.picker.resources.SearchResultBuilder
import initialsearch.ItemActions
import initialsearch.ItemClickListener
import androidx.picker.model.AppData.ListCheckBoxAppData
import app.restrict.MultiDelegate
import app.battery.ui.AppPowerManagementDetailAdapter
import actions.EbsAppListAdapter
import app.battery5.Metrics
import app.battery5.BaseMetrics

class SearchFilter(
	val owner: RecyclerView.Adapter<*>,
	val mode: Int
) : Filter() {

	/**
	 * Modes 1 and 2 also write the query into the owner here (currentQuery, searchText), so that
	 * state changes on the worker thread before results are published.
	 */
	override fun performFiltering(constraint: CharSequence?): FilterResults {
		when (mode) {
			0 -> {
				val adapter = owner as ExcludedAppsAdapter
				val filterResults = FilterResults()
				// A null constraint counts as an empty query.
				val query = constraint?.toString() ?: ""
				val currentMode = adapter.callback?.mode ?: 0
				// Work is only done when there is a query or the callback's mode is nonzero; with
				// neither, all source items come back as a fresh copy, e.g. an empty query with
				// mode 0 gives every item.
				if (query.isNotEmpty() || currentMode != 0) {
					val filteredList = mutableListOf<AppData>()
					for (appData in adapter.sourceItems) {
						// A label that doesn't match a non-empty query skips the item through the
						// empty branch.
						if (query.isNotEmpty() && !SearchHighlightUtils.isFilterMatch(appData.label, query)) {
						} else {
							// A nonzero mode further keeps only non-system apps whose installer
							// can be found.
							if (currentMode != 0) {
								val packageManager = adapter.packageManager
								try {
									val pkgName = appData.packageName
									val userId = appData.uid
									val appInfo = HiddenApiCompat.getApplicationInfoAsUser(packageManager, pkgName, userId)
									if ((appInfo.flags and ApplicationInfo.FLAG_SYSTEM) != 0) continue
									val sourceInfo = packageManager.getInstallSourceInfo(pkgName)
									var installer = sourceInfo.installingPackageName
									val originating = sourceInfo.originatingPackageName
									val initiating = sourceInfo.initiatingPackageName
									// When the install source names both an originating and an
									// initiating package, the installer becomes the originating
									// one if the initiating app is a system app, and the
									// initiating one otherwise.
									if (originating != null && initiating != null) {
										val initiatingAppInfo = HiddenApiCompat.getApplicationInfoAsUser(packageManager, initiating, userId)
										val isInitiatingSystem = (initiatingAppInfo.flags and ApplicationInfo.FLAG_SYSTEM) != 0
										installer = if (isInitiatingSystem) originating else initiating
									}
									if (installer == null) continue
								} catch (e: PackageManager.NameNotFoundException) {
									Log.e("DC.AppListSearchUtils", "Exception while retrieving the package installer of ".plus(appData.packageName), e)
									continue
								}
							}
							filteredList.add(appData)
						}
					}
					filterResults.values = filteredList
					filterResults.count = filteredList.size
					return filterResults
				}
				val allItems = adapter.sourceItems
				filterResults.values = ArrayList(allItems)
				filterResults.count = adapter.sourceItems.size
				return filterResults
			}
			1 -> {
				// This mode needs a non-null constraint; a null one throws here.
				val query = constraint!!.toString()
				val filterResults = FilterResults()
				val resultList = mutableListOf<Any>()
				val builder = owner as SearchResultBuilder
				val context = builder.context
				val allItems = ArrayList(builder.originalItems)
				// An empty query rebuilds the default list: each CategoryViewData header's
				// invisibleChildren are hidden from later items, and each hidden item has its
				// subtitle reset to the now empty query. For [H with children A, A, B] the result
				// is [H, B].
				if (query.isEmpty()) {
					builder.currentQuery = ""
					val items = mutableListOf<Any>()
					val excludedItems = mutableListOf<Any>()
					for (item in allItems) {
						val header = item as? CategoryViewData
						if (header != null) {
							val headerItems = header.invisibleChildren
							excludedItems.addAll(headerItems)
						} else {
							val appItem = item as? AppInfoViewData
							if (appItem == null || !excludedItems.contains(appItem)) {
							} else {
								appItem.subtitleProperty.value = builder.currentQuery
								continue
							}
						}
						items.add(item)
					}
					resultList.addAll(items)
				} else {
					builder.currentQuery = query
					val categoryAppList = SearchProviderContract.projection
					val componentList = mutableListOf<AppInfo>()
					val queryArgs = Bundle()
					// The raw query text goes to the provider as its SQL selection argument, and
					// the platform version from getSemPlatformInt decides which of the two
					// provider URIs is queried.
					queryArgs.putString("android:query-arg-sql-selection", query)
					val uri = if (CommonUtils.getSemPlatformInt() >= 170500) SearchProviderContract.uriNew else SearchProviderContract.uriOld
					try {
						// Any exception from the query or from reading rows is only logged, so
						// matching goes on with the components collected so far, possibly none.
						val cursor = context.contentResolver.query(uri, null, queryArgs, null)
						if (cursor != null) {
							cursor.use { c ->
								if (c.moveToFirst()) {
									do {
										// label 컬럼 인덱스
										val labelIndex = c.getColumnIndex("label")
										// 컴포넌트 이름 컬럼 인덱스
										val componentNameIndex = c.getColumnIndex("componentName")
										// 패키지 이름 컬럼 인덱스
										val packageNameIndex = c.getColumnIndex("packageName")
										// 사용자 ID 컬럼 인덱스
										val userIndex = c.getColumnIndex("user")

										// Rows lacking the label, componentName or packageName
										// column are logged and skipped; the label value itself is
										// never read.
										if (labelIndex != -1 && componentNameIndex != -1 && packageNameIndex != -1) {
											val activityName = c.getString(componentNameIndex)
											val packageName = c.getString(packageNameIndex)
											val user = c.getString(userIndex).toInt()
											val appInfo = AppInfo(packageName, activityName, user)
											componentList.add(appInfo)
										} else {
											Log.e(
												"InitialSearchUtils",
												String.format(
													"Can't find columnIndex (%s : %d, %s : %d, %s : %d)",
													"label", labelIndex,
													"componentName", componentNameIndex,
													"packageName", packageNameIndex
												)
											)
										}
									} while (c.moveToNext())
								}
							}
						}
					} catch (e: Exception) {
						Log.d("InitialSearchUtils", "Fail to get application query result: $e")
					}
					val headerItems = allItems.filterIsInstance<CategoryViewData>()
					val appItems = allItems.filterIsInstance<AppInfoViewData>()
					// The matched categories and apps are then laid out as a categories section
					// followed by an apps section.
					val selectableCategories: ArrayList<CategoryViewData> = builder.matchItems(headerItems, componentList)
					val selectableApps: ArrayList<AppInfoViewData> = builder.matchItems(appItems, componentList)
					if (selectableCategories.isNotEmpty()) {
						val categoryHeader = SearchResultBuilder.createHeader(
							context.resources.getString(StringResources.title_categories),
							selectableCategories
						)
						resultList.add(categoryHeader)
						val categoryItems = mutableListOf<Any>()
						for (sel in selectableCategories) {
							val category = sel.appData
							val selectable = sel.categoryItem
							val appInfo = category.appInfo
							// Each matched category becomes a fresh AppInfoViewData row with no
							// icon, whose checkbox copies the category item's selection.
							val appData = ListCheckBoxAppDataBuilder(appInfo)
								.setLabel(sel.appData.label)
								.setIcon(null)
								.setSelected(selectable.isSelected)
								.build() as ListCheckBoxAppData
							val flow = IconFlow(
								ItemActions(appData, appData),
								ItemClickListener(sel)
							)
							val item = AppInfoViewData(
								appData,
								flow,
								selectable,
								-1,
								null
							)
							categoryItems.add(item)
						}
						resultList.addAll(categoryItems)
					}
					if (selectableApps.isNotEmpty()) {
						// The apps header is only added when the unfiltered list had category
						// headers; with none, the matched apps follow directly.
						if (headerItems.size > 0) {
							val appHeader = SearchResultBuilder.createHeader(
								context.resources.getString(StringResources.title_apps),
								selectableApps
							)
							resultList.add(appHeader)
						}
						resultList.addAll(selectableApps)
					}
				}
				filterResults.values = resultList
				return filterResults
			}
			2 -> {
				val adapter = owner as EbsAppListAdapter
				val allItems = adapter.allItems
				val count = allItems.size
				Log.i("VelvaLiaAppsListAdapter", "performFiltering: $constraint $count")
				val filterResults = FilterResults()
				val query = constraint?.toString() ?: ""
				// searchText is set for every constraint, including an empty one.
				adapter.searchText = query
				if (query.isEmpty()) {
					// An empty query returns allItems itself, not a copy.
					filterResults.values = allItems
					filterResults.count = allItems.size
					return filterResults
				} else {
					val filteredList = mutableListOf<EbsAppData>()
					for (item in allItems) {
						val label = item.label
						// Only the query is lowercased, once per item with the default locale; the
						// label is passed as is.
						val normalizedQuery = query.lowercase(Locale.getDefault())
						if (SearchHighlightUtils.isFilterMatch(label, normalizedQuery)) {
							filteredList.add(item)
						}
					}
					filterResults.values = filteredList
					filterResults.count = filteredList.size
					return filterResults
				}
			}
			else -> {
				val adapter = owner as AppPowerManagementDetailAdapter
				val filterResults = FilterResults()
				val query = constraint?.toString() ?: ""
				if (query.isEmpty()) {
					val allItems = adapter.allItems
					filterResults.values = ArrayList(allItems)
					filterResults.count = adapter.allItems.size
				} else {
					val filteredList = mutableListOf<Any>()
					val pkgUtils = PkgUtils(adapter.context)
					// When sectioned, items whose capacity has any 0x11 bit set are treated as
					// section headers.
					if (adapter.sectioned) {
						var noti: Metrics? = null
						var headerAdded = false
						for (item in adapter.allItems) {
							// Section headers are kept back until an item under them matches
							if ((item.capacity and 0x11) != 0) {
								noti = item
								headerAdded = false
							} else {
								val baseItem = item as BaseMetrics
								val pkgName = baseItem.name
								// The uid passed to the label lookup is priority integer-divided
								// by 100000, e.g. 1012345 gives 10.
								val pkgUid = baseItem.priority / 100000
								PkgUid(pkgName, pkgUid)
								val label = pkgUtils.getAppLabel(pkgUid, pkgName)
								if (SearchHighlightUtils.isFilterMatch(label, query)) {
									// A header is emitted at most once, right before its first
									// matching item, so sections without matches vanish: [H1, a,
									// H2, c] with only c matching gives [H2, c].
									if (!headerAdded && noti != null) {
										filteredList.add(noti)
										headerAdded = true
										noti = null
									}
									filteredList.add(item)
								}
							}
						}
					} else {
						// Unsectioned lists get a flat label match over every item.
						for (item in adapter.allItems) {
							val baseItem = item as BaseMetrics
							val pkgName = baseItem.name
							val pkgUid = baseItem.priority / 100000
							PkgUid(pkgName, pkgUid)
							val label = pkgUtils.getAppLabel(pkgUid, pkgName)
							if (SearchHighlightUtils.isFilterMatch(label, query)) {
								filteredList.add(item)
							}
						}
					}
					filterResults.values = filteredList
					filterResults.count = filteredList.size
				}
				return filterResults
			}
		}
	}

	/**
	 * Each mode clears its adapter's visible list in place and refills it from results.values,
	 * then makes that adapter's follow-up calls.
	 */
	override fun publishResults(constraint: CharSequence?, results: FilterResults) {
		when (mode) {
			0 -> {
				val adapter = owner as ExcludedAppsAdapter
				// The query is stored before headers are rebuilt, and a null values list leaves
				// displayItems empty.
				adapter.searchQuery = constraint?.toString() ?: ""
				adapter.displayItems.clear()
				val valuesList = results.values
				if (valuesList != null) {
					adapter.displayItems.addAll(valuesList as List<AppData>)
				}
				adapter.rebuildHeaders()
				adapter.updateSelectedCount()
				adapter.callback?.onStart()
				return
			}
			1 -> {
				val builder = owner as SearchResultBuilder
				val newList = results.values as ArrayList<Any>

				// AppListItem의 검색 텍스트 업데이트
				for (item in newList) {
					val appItem = item as? AppInfoViewData
					appItem?.let { it.subtitleProperty.value = builder.currentQuery }
				}

				val builderList = builder.displayedItems
				// The diff callback and t_2.c are given builderList before it is cleared and
				// refilled with newList; the result of t_2.c is then handed a MultiDelegate for
				// the builder.
				val diffCallback = AppDiffCallback(builderList, newList, 1)
				val diffUtil = t_2.c(diffCallback)
				builderList.clear()
				builderList.addAll(newList)
				diffUtil.a(MultiDelegate(7, builder))
				return
			}
			2 -> {
				val adapter = owner as EbsAppListAdapter
				Log.i("VelvaLiaAppsListAdapter", "publishResults:  ${adapter.headerHidden}");
				val items = adapter.items
				items.clear()
				val valuesList = results.values
				if (valuesList != null) {
					items.addAll(valuesList as List<EbsAppData>)
				}
				com.samsung.android.rubin.sdk.module.fence.a_2.p(items.size, "publishResults: ", "VelvaLiaAppsListAdapter")
				// The listener receives the new item count after items is refilled.
				adapter.itemClickListener?.invoke(items.size)
				adapter.f()
				return
			}
			else -> {
				val adapter = owner as AppPowerManagementDetailAdapter
				adapter.searchText = constraint?.toString() ?: ""
				adapter.appItems.clear()
				val valuesList = results.values
				if (valuesList != null) {
					adapter.appItems.addAll(valuesList as List<Metrics>)
				}
				// remainingCount is read after appItems is replaced; entries matching
				// FilterPredicate(25) are removed from headerItems every time, and the item from
				// createHeaderItem(32) is added back only when remainingCount is 0 in SEARCH mode.
				val isEmpty = adapter.remainingCount == 0
				val headerItems = adapter.headerItems
				headerItems.removeIf(FilterPredicate(25))
				if (isEmpty) {
					if (adapter.filterMode == SearchMode.SEARCH) {
						headerItems.add(AppPowerManagementDetailAdapter.createHeaderItem(32))
					}
				}
				adapter.f()
				adapter.updateSelectedCount()
				return
			}
		}
	}
}
