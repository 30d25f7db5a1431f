// Stand-in for the AndroidX app picker's expandable group (as pickerview.ExpandableGroup): a
// category row whose apps the composable expander holder shows or hides on a click.
package pickerview

open class ExpandableGroup
