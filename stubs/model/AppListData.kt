// Stand-in for kotlin.Pair under the short name one version of the code uses (model.AppListData): a pair of
// values read through first and second.
package model

typealias AppListData = Pair<Any?, Any?>
