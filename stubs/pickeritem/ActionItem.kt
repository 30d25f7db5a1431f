// Stand-in for the AndroidX app picker's action item (as pickeritem.ActionItem): an app row that
// carries an action button; the composable action holder is handed it on a click.
package pickeritem

open class ActionItem
